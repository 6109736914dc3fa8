package jutils.thread;

/** A boolean that threads can set and read safely. */
public class Flag {

    /**
     * Volatile, so a value set on one thread is seen by readers on other threads.
     */
    private volatile boolean set;

    public Flag(boolean set) {
        this.set = set;
    }

    public boolean isSet() {
        return set;
    }

    public void set(boolean set) {
        this.set = set;
    }
}
