package solleza.cache;

/** Hands a newly stored result set to every listener of the entry. */
class ApplySnapshotTask implements Runnable {

    final StoreResultTask owner;
    final Snapshot snapshot;

    ApplySnapshotTask(StoreResultTask owner, Snapshot snapshot) {
        this.owner = owner;
        this.snapshot = snapshot;
    }

    @Override
    public void run() {
        // Keys come from the snapshot, so listeners added after it don't get this result here.
        for (CacheKey key : snapshot.getKeys()) {
            key.getListener().onResult(key.getTarget(), owner.result);
        }
    }
}
