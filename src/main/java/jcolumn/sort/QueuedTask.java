package jcolumn.sort;

/**
 * A task waiting in the snapshot queue, ordered by its timestamp and then by its sequence number.
 */
interface QueuedTask extends Comparable<QueuedTask> {

    /**
     * Used only when two timestamps are equal, which makes the queue order total.
     */
    int getSequence();

    long getTimestamp();

    /** Runs the task. */
    void execute();

    /** Ends the task without running it. */
    void complete();
}
