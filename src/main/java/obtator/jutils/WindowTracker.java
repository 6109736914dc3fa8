/*
 * Keeps a process-wide set of windows, held weakly, so a window that is no longer referenced drops
 * out without being unregistered. Every access is synchronized on the single instance.
 */
package obtator.jutils;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Knows the windows that are being created and not shown yet.
 */
public class WindowTracker {

    private static final WindowTracker INSTANCE = new WindowTracker();

    private final Set<Object> registered = Collections.newSetFromMap(new WeakHashMap<>());

    public static WindowTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Returns this same instance, not a separate registry.
     */
    public WindowTracker getRegistry() {
        return this;
    }

    public synchronized void register(Object window) {
        registered.add(window);
    }

    public synchronized void unregister(Object window) {
        registered.remove(window);
    }

    public synchronized boolean isRegistered(Object window) {
        return registered.contains(window);
    }
}
