package obtator.jutils.thread;

/**
 * Makes schedulers.
 */
public class Schedulers {

    /** A scheduler that runs the task once, the delay after each trigger. */
    public static Scheduler delayed(int delayMillis, Runnable task) {
        // Not started: nothing runs until trigger, and each trigger counts the delay from that
        // call.
        return Scheduler.create(delayMillis, task);
    }
}
