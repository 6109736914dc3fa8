package solleza.cache;

import solleza.ResultListener;
import solleza.xml.QueryError;
import solleza.xml.QueryTarget;
import solleza.xml.ResultSet;

/** Takes an entry's result sets from the connection and stores them on the cache's thread. */
class ResultReceiver implements ResultListener {

    final CachedQuery entry;

    ResultReceiver(CachedQuery entry) {
        this.entry = entry;
    }

    @Override
    public void onResult(QueryTarget target, ResultSet result) {
        // Storing is queued on the primary executor, not done on the connection's thread.
        CachedQuery.getExecutor(entry).executePrimary(new StoreResultTask(this, result));
    }

    @Override
    public void onError(QueryTarget target, QueryError error) {
        // Errors skip the executor: the current listeners are called at once on the caller's
        // thread.
        for (CacheKey key : entry.getSnapshot().getKeys()) {
            key.getListener().onError(target, error);
        }
    }
}
