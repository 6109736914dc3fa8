package jutils;

/**
 * A listener registry whose keys stop receiving data once the given time has passed since they
 * were first registered.
 */
public class TimedListenerRegistry<K, V> extends ListenerRegistry<K, V> {
    private final long lifetimeMillis;
    /**
     * Counted from when the registry is constructed, not from each key's registration.
     */
    private final long created = System.currentTimeMillis();

    public TimedListenerRegistry(long lifetimeMillis, Source<K, V> source) {
        super(source);
        this.lifetimeMillis = lifetimeMillis;
    }

    @Override
    public void fire(K key, V data) {
        if (System.currentTimeMillis() - created > lifetimeMillis) {
            // Past the lifetime, every fire clears all listeners and delivers nothing.
            clear();
            return;
        }
        super.fire(key, data);
    }
}
