package jclient;

import java.util.Collection;

import obtator.jutils.thread.Scheduler;

/**
 * Waits until the watched windows are ready, or the timeout is over, then tells its callback once.
 */
public abstract class WindowReadyWatch {

    protected final WindowReadyCallback callback;
    private final int timeoutMillis;
    private Scheduler timer;
    /**
     * Set once by complete, so onReady runs at most once.
     */
    private boolean completed;

    public WindowReadyWatch(WindowReadyCallback callback, int timeoutMillis) {
        this.callback = callback;
        this.timeoutMillis = timeoutMillis;
    }

    public int getTimeout() {
        return timeoutMillis;
    }

    /** The timer that completes the watch once the timeout is over. */
    public abstract Scheduler createTimer();

    public void start() {
        timer = createTimer();
    }

    /** Completes the watch when every window is ready or the callback has finished. */
    public void check(Collection<? extends ClientWindow> windows) {
        // A finished callback skips the per-window checks; an empty collection counts as ready.
        boolean ready = callback.isFinished();
        if (!ready) {
            ready = true;
            for (ClientWindow window : windows) {
                // &= keeps asking every window even after one is not ready.
                ready &= callback.isWindowReady(window);
            }
        }
        if (ready) {
            complete();
        }
    }

    public boolean isCompleted() {
        return completed;
    }

    public void complete() {
        if (completed) {
            return;
        }
        // Set before onReady, so a call back into complete from the callback returns early.
        completed = true;
        // Null when complete runs before start, e.g. from an early check.
        if (timer != null) {
            timer.cancel();
        }
        callback.onReady();
    }
}
