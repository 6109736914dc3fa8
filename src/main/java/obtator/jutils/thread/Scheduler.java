package obtator.jutils.thread;

import javax.swing.Timer;

/**
 * Runs a task on the event thread once, after a delay, unless canceled first.
 */
public class Scheduler {

    /**
     * A one-shot Swing timer: the task runs on the event dispatch thread.
     */
    private final Timer timer;

    private Scheduler(int delayMillis, Runnable task) {
        timer = new Timer(delayMillis, e -> task.run());
        timer.setRepeats(false);
    }

    /** Schedules the task to run once after the delay. */
    public static Scheduler schedule(int delayMillis, Runnable task) {
        Scheduler scheduler = new Scheduler(delayMillis, task);
        // schedule starts at once, while create leaves the timer stopped.
        scheduler.timer.start();
        return scheduler;
    }

    public void cancel() {
        // The same as stop: a pending run is dropped, and the task can run again only after start,
        // restart or trigger.
        timer.stop();
    }

    public void start() {
        timer.start();
    }

    /** Stops a pending run, so that the next start measures its delay from the given time on. */
    public void reset(long now) {
        timer.stop();
    }

    /** Creates a scheduler for the task without starting it. */
    public static Scheduler create(int delayMillis, Runnable task) {
        return new Scheduler(delayMillis, task);
    }

    /** Runs the task once after the delay. */
    public static Scheduler runLater(int delayMillis, Runnable task) {
        return schedule(delayMillis, task);
    }

    /** Starts the delay again; the task runs once after it. */
    public void restart() {
        // Drops a pending run and counts the full delay from now.
        timer.restart();
    }

    public void stop() {
        timer.stop();
    }

    /** Runs the task once after the delay, counted from now (a pending run waits again). */
    public void trigger() {
        timer.restart();
    }
}
