package solleza.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import solleza.xml.ResultSet;

/**
 * An entry's keys and results at one moment, handed to other threads.
 */
public class Snapshot {

    private final List<CacheKey> keys;
    private final List<ResultSet> results;
    private final boolean running;

    Snapshot(List<CacheKey> keys, List<ResultSet> results, boolean running) {
        // Copies, so later changes to the entry don't show here; read-only for receivers.
        this.keys = Collections.unmodifiableList(new ArrayList<CacheKey>(keys));
        this.results = Collections.unmodifiableList(new ArrayList<ResultSet>(results));
        this.running = running;
    }

    public List<CacheKey> getKeys() {
        return keys;
    }

    public List<ResultSet> getResults() {
        return results;
    }

    public boolean hasKeys() {
        return !keys.isEmpty();
    }

    /** True while the query is still sending results. */
    public boolean isRunning() {
        return running;
    }

    /** Hands the results stored so far to one key's listener. */
    static void deliver(Snapshot snapshot, CacheKey key) {
        // Results go to the listener in the order they were stored.
        for (ResultSet result : snapshot.results) {
            key.getListener().onResult(key.getTarget(), result);
        }
    }

    @Override
    public String toString() {
        return "Snapshot[keys=" + keys.size() + " results=" + results.size() + (running ? " running" : "") + "]";
    }
}
