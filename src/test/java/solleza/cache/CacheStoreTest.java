/*
 * Tests the history query cache. Submitting the same query twice shares one cached entry whose
 * results reach both listeners. An entry is dropped once its last listener cancels, on clear, on
 * disconnect of its connection, or on eviction when outdated. Removals run on the cache's
 * executors, so each check that follows one sleeps briefly first.
 */
package solleza.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import jclient.Instrument;

import jfix.ItemType;

import org.junit.Test;

import solleza.ResultListener;
import solleza.update.UpdateManager;
import solleza.xml.Query;
import solleza.xml.QueryOrientation;
import solleza.xml.QueryTarget;
import solleza.xml.ResultSet;

public class CacheStoreTest {

    static class Collector implements ResultListener {
        /**
         * The list must be thread-safe because results are added on a cache executor thread while
         * the test reads them.
         */
        final List<ResultSet> results = new CopyOnWriteArrayList<ResultSet>();

        @Override
        public void onResult(QueryTarget target, ResultSet result) {
            results.add(result);
        }

        /**
         * The final result set of a query is flagged as last, so this reports whether delivery has
         * finished.
         */
        boolean hasLast() {
            return !results.isEmpty() && results.get(results.size() - 1).isLast();
        }
    }

    /**
     * Polls every 50 ms up to 100 times, about five seconds, and returns quietly on timeout, which
     * leaves a later assertion to fail.
     */
    private static void await(Collector c) throws InterruptedException {
        for (int i = 0; i < 100 && !c.hasLast(); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void queryIsSentOnceAndResultsReachEachListener() throws Exception {
        CacheStore cache = new CacheStore(Executors.newSingleThreadExecutor(), Executors.newSingleThreadExecutor(),
            new UpdateManager());
        long now = System.currentTimeMillis();
        Query query = new Query(new QueryTarget(new Instrument("IBM", ItemType.STOCK, "SMART", "USD"), null,
            "1 hour", "Last"), now - 10 * 86400000L, now, QueryOrientation.NORMAL, null);
        Collector first = new Collector();
        Collector second = new Collector();
        cache.submit(query, first);
        await(first);
        CachedQuery entry = cache.getEntry(query);
        // The second submit is expected to reuse the existing entry and hand over the results it
        // already holds, so both collectors end with equal lists.
        cache.submit(query, second);
        await(second);
        assertSame(entry, cache.getEntry(query));
        assertEquals(first.results, second.results);
        assertTrue(first.results.get(0).getEvents().size() > 0);
        assertTrue(entry.isComplete());
        // A complete entry that still has listeners does not count as idle.
        assertTrue(cache.getIdleEntries().isEmpty());

        // The entry disappears only after both listeners have cancelled.
        cache.cancel(query, first);
        cache.cancel(query, second);
        Thread.sleep(200);
        assertNull(cache.getEntry(query));
    }

    @Test
    public void clearDisconnectAndOutdatedEvictionCloseEntries() throws Exception {
        CacheStore cache = new CacheStore(Executors.newSingleThreadExecutor(), Executors.newSingleThreadExecutor(),
            new UpdateManager());
        long now = System.currentTimeMillis();
        Instrument ibm = new Instrument("IBM", ItemType.STOCK, "SMART", "USD");
        Query a = new Query(new QueryTarget(ibm, null, "1 day", "Last"), now - 30 * 86400000L, now, null, null);
        Query b = new Query(new QueryTarget(ibm, null, "1 hour", "Last"), now - 5 * 86400000L, now, null, null);
        Collector c = new Collector();
        cache.submit(a, c);
        await(c);
        cache.clear();
        Thread.sleep(200);
        assertNull(cache.getEntry(a));

        Collector d = new Collector();
        cache.submit(b, d);
        await(d);
        cache.disconnect(cache.getConnection());
        Thread.sleep(200);
        assertNull(cache.getEntry(b));

        Collector e = new Collector();
        cache.submit(a, e);
        await(e);
        assertFalse(cache.getEntry(a).getState() == CachedQuery.OUTDATED);
        // maxAge is a static shared by every entry. At -1, every entry counts as too old, so
        // evictOutdated removes it. The finally block restores the value for other tests.
        long maxAge = CachedQuery.maxAge;
        CachedQuery.maxAge = -1;
        try {
            cache.evictOutdated();
            Thread.sleep(200);
            assertNull(cache.getEntry(a));
        } finally {
            CachedQuery.maxAge = maxAge;
        }
    }
}
