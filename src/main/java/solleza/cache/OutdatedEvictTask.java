package solleza.cache;

import java.util.Set;

/**
 * Closes every entry the store reports as marked OUTDATED, using "outdated" as the reason.
 */
class OutdatedEvictTask implements Runnable {
	
	final CacheStore store;
	
	OutdatedEvictTask(CacheStore store) {
		this.store = store;
	}
	
	@Override
	public void run() {
		Set<CachedQuery> outdated = CacheStore.entriesWith(store, CachedQuery.OUTDATED);
		for (CachedQuery entry : outdated)
			entry.close("outdated");
	}
	
}
