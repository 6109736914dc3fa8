/*
 * Identifies one listener's interest in a query target, capturing the query's session and target
 * at construction. Two keys are equal only for the same listener instance and equal targets.
 * Hashing uses only the target, so keys for different listeners share a bucket but stay distinct.
 */
package solleza.cache;

import solleza.ResultListener;
import solleza.xml.Query;
import solleza.xml.QueryTarget;

import jmdclient.Session;

public class CacheKey {
	
	/**
	 * Shared zero-length array, usable because it cannot hold elements.
	 */
	public static final CacheKey[] EMPTY = new CacheKey[0];
	
	private final ResultListener listener;
	private final Session                   session;
	private final Query                     query;
	private final QueryTarget               target;
	
	/**
	 * The query must be non-null, since its session and target are read here.
	 */
	CacheKey(ResultListener listener, Query query) {
		this.listener = listener;
		this.session  = query.getSession();
		this.query    = query;
		this.target   = query.getTarget();
	}
	
	public ResultListener getListener() {
		return listener;
	}
	
	public Session getSession() {
		return session;
	}
	
	public Query getQuery() {
		return query;
	}
	
	public QueryTarget getTarget() {
		return target;
	}
	
	@Override
	public int hashCode() {
		return target.hashCode();
	}
	
	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof CacheKey))
			return false;
		CacheKey other = (CacheKey)o;
		return listener == other.listener &&
			target.equals(other.target);
	}
	
	@Override
	public String toString() {
		return target.toString();
	}
	
}
