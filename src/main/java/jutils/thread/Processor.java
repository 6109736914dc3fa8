package jutils.thread;

/**
 * Processes the items of a work queue, one at a time.
 */
public interface Processor<T> {

    /**
     * Called on the work queue's own thread; a RuntimeException thrown here is logged and the next
     * item follows.
     */
    void process(T item);
}
