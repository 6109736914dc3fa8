package solleza.xml;

import jmdclient.Session;

/**
 * One request to the history server: a target and the time range asked.
 */
public class Query {

    private final QueryTarget target;
    private final long from;
    private final long to;
    private final QueryOrientation orientation;
    private final Session session;
    private final QueryKey key;

    public Query(QueryTarget target, long from, long to, QueryOrientation orientation, Session session) {
        this.target = target;
        this.from = from;
        this.to = to;
        // A null orientation becomes NORMAL, so neither the key nor the getter sees null.
        this.orientation = orientation == null ? QueryOrientation.NORMAL : orientation;
        this.session = session;
        // Key text is target/from/to/orientation, e.g. from 1000 and to 2000 give
        // "<target>/1000/2000/NORMAL". The session is not part of it, so queries that differ only
        // by session share a key.
        this.key = new QueryKey(normalize(target + "/" + from + "/" + to + "/" + this.orientation));
    }

    /** Query ids come back in result sets with surrounding blanks; this drops them. */
    public static String normalize(String query) {
        return query == null ? null : query.trim();
    }

    public QueryTarget getTarget() {
        return target;
    }

    public long getFrom() {
        return from;
    }

    public long getTo() {
        return to;
    }

    public QueryOrientation getOrientation() {
        return orientation;
    }

    public Session getSession() {
        return session;
    }

    public QueryKey getKey() {
        return key;
    }

    @Override
    public String toString() {
        return key.toString();
    }
}
