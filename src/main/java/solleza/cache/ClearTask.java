/*
 * Empties the store, copying entries before clearing the map and closing each copied entry
 * afterwards with reason "clear".
 */
package solleza.cache;

import java.util.logging.Level;

import jutils.ChartLogWriter.DebugArea;
import jutils.DebugLog;

class ClearTask implements Runnable {
	
	final CacheStore store;
	
	ClearTask(CacheStore store) {
		this.store = store;
	}
	
	@Override
	public void run() {
		CachedQuery[] entries = CacheStore.getEntries(store)
			.values().toArray(new CachedQuery[0]);
		CacheStore.getEntries(store).clear();
		DebugLog.log(DebugArea.CACHE, Level.INFO, "clear", entries.length);
		for (CachedQuery entry : entries)
			entry.close("clear");
	}
	
}
