package solleza.cache;

/**
 * Sends the notifier's query over the entry executor's connection and attaches the returned value
 * to the entry. It then delivers the snapshot to each key.
 */
class NotifyTask implements Runnable {
	
	final Snapshot       snapshot;
	final QueryNotifier  notifier;
	
	NotifyTask(QueryNotifier notifier, Snapshot snapshot) {
		this.notifier = notifier;
		this.snapshot = snapshot;
	}
	
	@Override
	public void run() {
		notifier
			.owner.entry.attach(notifier.query, 
				CachedQuery.getExecutor(notifier.owner.entry)
					.getConnection().send(notifier.query));
		for (CacheKey key : snapshot.getKeys()) {
			Snapshot.deliver(snapshot, key);
		}
	}
	
}
