package jutils;

public enum UserActivityMonitor {
    INSTANCE;

    public void record(jutils.UserActivityEvent arg0) {
    }
}
