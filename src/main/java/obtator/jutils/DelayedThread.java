/*
 * A daemon thread that sleeps for a delay, then runs its task once. An interrupt during the sleep
 * drops the task.
 */
package obtator.jutils;

/**
 * A thread that runs its task once after a delay.
 */
public class DelayedThread extends Thread {

    private final long delayMillis;
    private final Runnable task;

    public DelayedThread(String name, long delayMillis, Runnable task) {
        super(name);
        this.delayMillis = delayMillis;
        this.task = task;
        // Set in the constructor, before start is possible, so a pending task never keeps the JVM
        // alive.
        setDaemon(true);
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMillis);
        } catch (InterruptedException e) {
            return;
        }
        task.run();
    }
}
