/*
 * Withdraws one listener from a cached query. It removes the listener's key from the matching
 * entry. When no keys remain, it drops the entry from the store map, queues a cancel notification
 * on the secondary executor if the entry was still running, and closes the entry.
 */
package solleza.cache;

import solleza.ResultHandle;
import solleza.ResultListener;
import solleza.xml.Query;
import solleza.xml.QueryKey;

import java.util.logging.Level;

import jutils.ChartLogWriter.DebugArea;
import jutils.DebugLog;

class CancelQueryTask implements Runnable {
	
	final Query          query;
	final ResultListener listener;
	final CacheStore     store;
	
	CancelQueryTask(CacheStore store, Query query, ResultListener listener) {
		this.store    = store;
		this.query    = query;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		QueryKey queryKey = query.getKey();
		CachedQuery entry = CacheStore.getEntries(store)
			.get(queryKey);
		Snapshot snapshot = null;
		boolean statusChanged = false;
		if (entry != null) {
			// A fresh key matches the stored one because equality uses listener identity and
			// target only.
			CacheKey key = new CacheKey(listener, query);
			if (entry.removeKey(key)) {
				snapshot = entry.getSnapshot();
				statusChanged = !snapshot.hasKeys();
				if (statusChanged) {
					// The entry leaves the map before it is closed, so later lookups cannot find
					// it.
					CacheStore.getEntries(store).remove(queryKey);
					if (snapshot.isRunning()) {
						ResultHandle hd = entry.getHandle();
						Query        s  = entry.getQuery();
						CacheStore.getExecutor(store).executeSecondary(
							new CancelNotification(this, hd, s));
					}
					entry.close("cancelled");
				}
			}
		} else {
			DebugLog.log(DebugArea.CACHE, Level.INFO, "cancel: unknown query", query);
			return;
		}
		// Also reached when removeKey fails, in which case snapshot is null and statusChanged
		// false.
		DebugLog.log(DebugArea.CACHE, Level.INFO, "cancel", query, statusChanged, snapshot);
	}
	
}
