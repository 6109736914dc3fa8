package solleza.cache;

import jmdclient.Session;

/**
 * Asks each snapshot key's session to deliver that key's query, skipping keys whose session is
 * null.
 */
class DeliverTask implements Runnable {
	
	final Snapshot          snapshot;
	final DeliveryNotifier  notifier;
	
	DeliverTask(DeliveryNotifier notifier, Snapshot snapshot) {
		this.notifier = notifier;
		this.snapshot = snapshot;
	}
	
	@Override
	public void run() {
		for (CacheKey key : snapshot.getKeys()) {
			Session session = key.getSession();
			if (session != null)
				key.getSession().deliver(key.getQuery());
		}
	}
	
}
