package jutils.thread;

import javax.swing.Timer;

/**
 * Runs a task on the event thread a delay after it was last scheduled; schedules within the delay
 * run it once.
 */
public final class DelayedExecutor {

    private final Timer timer;

    private DelayedExecutor(int delayMillis, Runnable task) {
        // A Swing timer, so the task runs on the event thread.
        timer = new Timer(delayMillis, e -> task.run());
        // One-shot: each schedule restarts the countdown, so calls closer together than the delay
        // push the run back and it runs once.
        timer.setRepeats(false);
    }

    public static DelayedExecutor create(int delayMillis, Runnable task) {
        return new DelayedExecutor(delayMillis, task);
    }

    public void schedule() {
        timer.restart();
    }

    public void cancel() {
        timer.stop();
    }

    public boolean isPending() {
        return timer.isRunning();
    }
}
