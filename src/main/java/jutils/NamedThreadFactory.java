/*
 * Makes daemon threads named by a fixed label plus a running count.
 */
package jutils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes daemon threads named after what they do.
 */
public class NamedThreadFactory implements ThreadFactory {

    private final String name;
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable task) {
        // The count is per factory and starts at 1, so "pool" gives "pool 1", then "pool 2".
        Thread thread = new Thread(task, name + " " + count.incrementAndGet());
        // Daemon threads do not keep the JVM running once the other threads end.
        thread.setDaemon(true);
        return thread;
    }
}
