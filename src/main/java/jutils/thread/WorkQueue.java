/*
 * Runs enqueued items through the processor on one daemon thread, first in first out. All state is
 * guarded by the lock object the caller passes in, whose monitor also carries the wait and notify
 * between enqueue, stop and the worker. Items wait until start is called, and stop drops whatever
 * is still queued.
 */
package jutils.thread;

import java.util.ArrayDeque;
import java.util.Deque;

import jutils.StringUtils;

/**
 * A queue worked off by one thread of its own name, in the order items were enqueued.
 */
public class WorkQueue<T> {

    private final String name;
    private final Object lock;
    private final Processor<T> processor;
    private final Deque<T> items = new ArrayDeque<>();
    private Thread thread;
    private boolean running;

    public WorkQueue(String name, Object lock, Processor<T> processor) {
        this.name = name;
        this.lock = lock;
        this.processor = processor;
    }

    public void start() {
        synchronized (lock) {
            if (running) {
                return;
            }
            running = true;
            // Replacing thread makes a worker from an earlier start see that it is no longer
            // current and return, so only the newest thread takes items.
            thread = new Thread(this::work, name);
            thread.setDaemon(true);
            thread.start();
        }
    }

    public void enqueue(T item) {
        synchronized (lock) {
            items.addLast(item);
            lock.notifyAll();
        }
    }

    /** Stops the thread; items still queued are dropped. */
    public void stop() {
        synchronized (lock) {
            running = false;
            items.clear();
            lock.notifyAll();
        }
    }

    private void work() {
        while (true) {
            T item;
            synchronized (lock) {
                while (running && thread == Thread.currentThread() && items.isEmpty()) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                // Reached with an item queued, or because the queue was stopped or its thread
                // replaced; in those last cases the thread ends without taking an item.
                if (!running || thread != Thread.currentThread()) {
                    return;
                }
                item = items.removeFirst();
            }
            // The processor runs outside the lock, so a slow item never blocks enqueue or stop; a
            // runtime exception is logged under the queue's name and the loop goes on.
            try {
                processor.process(item);
            } catch (RuntimeException e) {
                StringUtils.logError(name + " failed", e);
            }
        }
    }
}
