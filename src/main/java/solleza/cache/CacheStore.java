/*
 * Keeps one CachedQuery per normalized query key and changes that map only inside primary-executor
 * tasks: submit, cancel, clear, disconnect and eviction each run there. Handing results to
 * listeners and starting a new entry's query go to the secondary executor. The store is also the
 * connection's listener. Every result set or error from the server enters through onResult or
 * onError and is routed by its query to the entry's receiver, which stores it and passes it on to
 * the entry's keys.
 */
package solleza.cache;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import jconnection.service.ServiceConnection;

import jmdclient.Connection;

import solleza.ResultListener;
import solleza.update.UpdateManager;
import solleza.xml.Query;
import solleza.xml.QueryError;
import solleza.xml.QueryKey;
import solleza.xml.QueryTarget;
import solleza.xml.ResultSet;

/**
 * The query cache: a query is sent to the history server once, its result sets are stored and
 * handed to every listener that asks for it, also to those that come later.
 */
public class CacheStore implements EntryStore, ResultListener {

    /**
     * Concurrent because onResult and onError look entries up on whatever thread delivers them,
     * while primary tasks change the map.
     */
    private final Map<QueryKey, CachedQuery> entries = new ConcurrentHashMap<QueryKey, CachedQuery>();
    private final CacheExecutor executor;

    public CacheStore(Executor primary, Executor secondary, UpdateManager updateSource) {
        // The primary executor is passed twice, once as a method reference. The connection gets
        // this store as its listener, so server results come back through onResult.
        executor = new CacheExecutor(primary, secondary, primary::execute, this, updateSource);
        executor.setConnection(new Connection<Object>(this));
    }

    public CacheExecutor getExecutor() {
        return executor;
    }

    public Connection<?> getConnection() {
        return executor.getConnection();
    }

    /** Asks for the query's results for the listener; the query is sent only if nobody asked before. */
    public void submit(Query query, ResultListener listener) {
        // Runs as a primary task, like every other change to the entries.
        executor.executePrimary(() -> {
            CacheKey key = new CacheKey(listener, query);
            CachedQuery entry = entries.get(query.getKey());
            // An outdated entry is closed and replaced, so a result older than maxAge is requested
            // again rather than replayed.
            if (entry == null || entry.getState() == CachedQuery.OUTDATED) {
                if (entry != null) {
                    entry.close("outdated");
                }
                entry = new CachedQuery(executor, query, executor.getConnection());
                entries.put(query.getKey(), entry);
                entry.addKey(key);
                // Only a new entry starts a query; its snapshot holds just the key added above.
                executor.executeSecondary(new NotifyTask(new QueryNotifier(entry.getReceiver(), query),
                    entry.getSnapshot()));
            } else {
                // addKey ignores a key it already holds, but the stored results below are still
                // replayed. Submitting the same query and listener twice therefore gives that
                // listener the stored sets again.
                entry.addKey(key);
                Snapshot snapshot = entry.getSnapshot();
                // Only this key is sent the stored sets, on the secondary executor.
                executor.executeSecondary(() -> Snapshot.deliver(snapshot, key));
                // A complete entry also gets a delivery task; for a running one, later sets reach
                // the key as they are stored.
                if (entry.isComplete()) {
                    executor.executeSecondary(new DeliverTask(new DeliveryNotifier(entry), snapshot));
                }
            }
        });
    }

    public void cancel(Query query, ResultListener listener) {
        executor.executePrimary(new CancelQueryTask(this, query, listener));
    }

    public void clear() {
        executor.executePrimary(new ClearTask(this));
    }

    public void disconnect(ServiceConnection connection) {
        executor.executePrimary(new DisconnectTask(this, connection));
    }

    public void evictOutdated() {
        executor.executePrimary(new OutdatedEvictTask(this));
    }

    /** Entries whose query is complete and that nobody listens to any more. */
    public List<CachedQuery> getIdleEntries() {
        return select(new IdleEntryFilter());
    }

    public CachedQuery getEntry(Query query) {
        return entries.get(query.getKey());
    }

    @Override
    public List<CachedQuery> select(EntryFilter filter) {
        List<CachedQuery> selected = new ArrayList<CachedQuery>();
        // Iterates a live view of the map, so entries added or removed meanwhile may or may not be
        // seen; the returned list is new.
        for (CachedQuery entry : entries.values()) {
            if (filter.accept(entry)) {
                selected.add(entry);
            }
        }
        return selected;
    }

    /** Routes a result set from the connection to the entry of its query. */
    @Override
    public void onResult(QueryTarget target, ResultSet result) {
        // The entry is found by the result's own query, normalized the way keys are; a set whose
        // query has no entry is dropped.
        CachedQuery entry = entries.get(new QueryKey(Query.normalize(result.getQuery())));
        if (entry != null) {
            entry.getReceiver().onResult(target, result);
        }
    }

    @Override
    public void onError(QueryTarget target, QueryError error) {
        CachedQuery entry = entries.get(new QueryKey(Query.normalize(error.getQuery())));
        if (entry != null) {
            entry.getReceiver().onError(target, error);
        }
    }

    public void shutdown() {
        executor.shutdown();
    }

    /**
     * Let tasks in the package reach the map and executor directly.
     */
    static Map<QueryKey, CachedQuery> getEntries(CacheStore store) {
        return store.entries;
    }

    static CacheExecutor getExecutor(CacheStore store) {
        return store.executor;
    }

    /**
     * Takes the connection's entries out of the map and returns them; entries are matched by
     * identity of the connection.
     */
    static List<CachedQuery> entriesOf(CacheStore store, ServiceConnection connection) {
        List<CachedQuery> found = new ArrayList<CachedQuery>();
        for (CachedQuery entry : store.entries.values()) {
            if (entry.getConnection() == connection) {
                found.add(entry);
            }
        }
        // removeAll on the values view drops each mapping whose entry is in the list.
        store.entries.values().removeAll(found);
        return found;
    }

    /**
     * Like entriesOf but by state. getState depends on the clock, so a finished entry only counts
     * as OUTDATED once its age passes maxAge.
     */
    static Set<CachedQuery> entriesWith(CacheStore store, int state) {
        Set<CachedQuery> found = new HashSet<CachedQuery>();
        for (CachedQuery entry : store.entries.values()) {
            if (entry.getState() == state) {
                found.add(entry);
            }
        }
        store.entries.values().removeAll(found);
        return found;
    }
}
