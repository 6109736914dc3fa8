package jutils;

import jalrotor.models.DataListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Listeners by key; the first listener of a key starts the key's source, which then fires the
 * key's data to every listener of that key.
 */
public class ListenerRegistry<K, V> {

    /** Starts delivering a key's data to the registry. */
    public interface Source<K, V> {
        void start(K key, ListenerRegistry<K, V> registry);
    }

    private final Map<K, List<DataListener<V>>> listeners = new LinkedHashMap<>();
    private final Source<K, V> source;

    public ListenerRegistry(Source<K, V> source) {
        this.source = source;
    }

    public void register(K key, DataListener<V> listener) {
        boolean first;
        synchronized (this) {
            // Decided under the lock, so only one register call per key sees it as the first.
            first = !listeners.containsKey(key);
            listeners.computeIfAbsent(key, k -> new ArrayList<>()).add(listener);
        }
        // start runs outside the lock, so a source that fires from another thread is not blocked
        // by this call.
        if (first && source != null) {
            source.start(key, this);
        }
    }

    public synchronized void unregister(K key, DataListener<V> listener) {
        List<DataListener<V>> list = listeners.get(key);
        if (list != null) {
            // The key stays registered with an empty list, so a later register does not start the
            // source again.
            list.remove(listener);
        }
    }

    public synchronized boolean isRegistered(K key) {
        return listeners.containsKey(key);
    }

    public void fire(K key, V data) {
        List<DataListener<V>> list;
        synchronized (this) {
            // A copy, so listeners may register or unregister during onData, which runs outside
            // the lock.
            list = listeners.containsKey(key) ? new ArrayList<>(listeners.get(key)) : new ArrayList<>();
        }
        for (DataListener<V> listener : list) {
            listener.onData(data);
        }
    }

    public synchronized void clear() {
        // After clearing, the next register of any key starts that key's source again.
        listeners.clear();
    }
}
