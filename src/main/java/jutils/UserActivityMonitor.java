package jutils;

/** Keeps the user's latest activity. */
public enum UserActivityMonitor {
    INSTANCE;

    /**
     * volatile, so an event recorded on one thread is seen by other threads.
     */
    private volatile UserActivityEvent lastActivity;

    public void record(UserActivityEvent event) {
        lastActivity = event;
    }
}
