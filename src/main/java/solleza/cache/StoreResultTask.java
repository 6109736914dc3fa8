package solleza.cache;

import solleza.xml.ResultSet;

/**
 * Adds one result set to its entry unless the entry is closed. On the last result it marks the
 * entry finished and runs onFinished. It then takes a snapshot and applies it on the secondary
 * executor.
 */
class StoreResultTask implements Runnable {
	
	final ResultSet        result;
	final ResultReceiver   owner;
	
	StoreResultTask(ResultReceiver owner, ResultSet result) {
		this.owner  = owner;
		this.result = result;
	}
	
	@Override
	public void run() {
		boolean closed = CachedQuery.isClosed(owner.entry);
		if (closed)
			return;
		CachedQuery.getResults(owner.entry).add(result);
		if (result.isLast()) {
			CachedQuery.setFinished(owner.entry, true);
			CachedQuery.onFinished(owner.entry);
		}
		Snapshot snapshot = owner.entry.getSnapshot();
		// Closed is checked again here because the entry may be closed by now; it is released, yet
		// the snapshot is still applied.
		if (CachedQuery.isClosed(owner.entry))
			CachedQuery.release(owner.entry);
		CachedQuery.getExecutor(owner.entry).executeSecondary(
			new ApplySnapshotTask(this, snapshot));
	}
	
}
