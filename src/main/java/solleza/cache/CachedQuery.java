/*
 * Holds one query's shared state under the entry's own lock: the keys of its listeners, the result
 * sets stored so far, the server handle, and the finished and closed flags. getState derives the
 * lifecycle from these flags, checking closed, then finished, then the handle. getSnapshot copies
 * keys and results for delivery on other threads. Package helpers let cache tasks set the finished
 * flag and time, read the raw result list and drop results after closing.
 */
package solleza.cache;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import jconnection.service.ServiceConnection;

import jutils.ChartLogWriter.DebugArea;
import jutils.DebugLog;

import solleza.ResultHandle;
import solleza.xml.Query;
import solleza.xml.ResultSet;

/**
 * One query in the cache: the listeners (keys) waiting for it, the result sets stored so far and
 * the handle of the request at the history server.
 */
public class CachedQuery {

    /**
     * These states are never stored; getState derives them. An entry is PENDING until a handle is
     * attached, RUNNING until finished, then COMPLETE or OUTDATED by age, and CLOSED after close,
     * which overrides all.
     */
    public static final int PENDING = 0;
    public static final int RUNNING = 1;
    public static final int COMPLETE = 2;
    public static final int OUTDATED = 3;
    public static final int CLOSED = 4;

    /** How long a complete result stays current. */
    static long maxAge = 60000L;

    private final CacheExecutor executor;
    private final Query query;
    private final ServiceConnection connection;
    private final List<CacheKey> keys = new ArrayList<CacheKey>();
    private final List<ResultSet> results = new ArrayList<ResultSet>();
    private final ResultReceiver receiver = new ResultReceiver(this);
    private ResultHandle handle;
    private boolean finished;
    private boolean closed;
    private long finishedAt;

    CachedQuery(CacheExecutor executor, Query query, ServiceConnection connection) {
        this.executor = executor;
        this.query = query;
        this.connection = connection;
    }

    public Query getQuery() {
        return query;
    }

    public ResultHandle getHandle() {
        return handle;
    }

    ServiceConnection getConnection() {
        return connection;
    }

    ResultReceiver getReceiver() {
        return receiver;
    }

    synchronized void addKey(CacheKey key) {
        // A key equal to one already held is not added again.
        if (!keys.contains(key)) {
            keys.add(key);
        }
    }

    synchronized boolean removeKey(CacheKey key) {
        return keys.remove(key);
    }

    synchronized void attach(Query sent, ResultHandle handle) {
        this.handle = handle;
    }

    public synchronized Snapshot getSnapshot() {
        // running is true only while a handle exists and the entry is neither finished nor closed;
        // the snapshot copies both lists, so later changes don't reach it.
        return new Snapshot(keys, results, handle != null && !finished && !closed);
    }

    public synchronized boolean isComplete() {
        return finished;
    }

    public synchronized boolean isInUse() {
        return !keys.isEmpty();
    }

    public synchronized int getState() {
        if (closed) {
            return CLOSED;
        }
        if (finished) {
            // Example: with maxAge 60000, an entry finished at t reads COMPLETE up to t+60000 and
            // OUTDATED from t+60001.
            return System.currentTimeMillis() - finishedAt > maxAge ? OUTDATED : COMPLETE;
        }
        return handle == null ? PENDING : RUNNING;
    }

    synchronized void close(String reason) {
        // Clearing the keys makes isInUse false and leaves later snapshots without listeners;
        // stored results stay until release.
        closed = true;
        keys.clear();
        DebugLog.log(DebugArea.CACHE, Level.FINE, "close", query, reason);
    }

    static CacheExecutor getExecutor(CachedQuery entry) {
        return entry.executor;
    }

    static boolean isClosed(CachedQuery entry) {
        synchronized (entry) {
            return entry.closed;
        }
    }

    static List<ResultSet> getResults(CachedQuery entry) {
        // Returns the list itself, not a copy, without taking the lock.
        return entry.results;
    }

    static void setFinished(CachedQuery entry, boolean finished) {
        synchronized (entry) {
            entry.finished = finished;
        }
    }

    /**
     * Records the time that getState measures the age from.
     */
    static void onFinished(CachedQuery entry) {
        synchronized (entry) {
            entry.finishedAt = System.currentTimeMillis();
        }
    }

    /** Drops the stored results of a closed entry. */
    static void release(CachedQuery entry) {
        synchronized (entry) {
            entry.results.clear();
        }
    }

    @Override
    public String toString() {
        // getState takes the entry's lock.
        return "CachedQuery[" + query + " state=" + getState() + "]";
    }
}
