package jutils;

import jalrotor.models.DataListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A listener registry whose keys stop receiving data once the given time has passed since they
 * were first registered.
 */
public class TimedListenerRegistry<K, V> extends ListenerRegistry<K, V> {
    private final long lifetimeMillis;
    private final Map<K, Long> registered = new ConcurrentHashMap<>();

    public TimedListenerRegistry(long lifetimeMillis, Source<K, V> source) {
        super(source);
        this.lifetimeMillis = lifetimeMillis;
    }

    @Override
    public void register(K key, DataListener<V> listener) {
        registered.putIfAbsent(key, System.currentTimeMillis());
        super.register(key, listener);
    }

    @Override
    public void fire(K key, V data) {
        Long since = registered.get(key);
        if (since != null && System.currentTimeMillis() - since > lifetimeMillis) {
            return;
        }
        super.fire(key, data);
    }
}
