package solleza.cache;

import jconnection.service.ServiceConnection;

/**
 * Closes every cached entry the store links to the given connection, using "disconnect" as the
 * reason.
 */
class DisconnectTask implements Runnable {
	
	final ServiceConnection connection;
	final CacheStore        store;
	
	DisconnectTask(CacheStore store, ServiceConnection connection) {
		this.store      = store;
		this.connection = connection;
	}
	
	@Override
	public void run() {
		for (CachedQuery entry : CacheStore.entriesOf(store, connection))
			entry.close("disconnect");
	}
	
}
