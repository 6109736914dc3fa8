package jutils.thread;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A boolean that can be changed atomically; the setters report whether the value changed.
 */
public class AtomicFlag {

    private final AtomicBoolean value;

    public AtomicFlag(boolean initial) {
        value = new AtomicBoolean(initial);
    }

    public boolean get() {
        return value.get();
    }

    /** Sets the flag; returns true when the value changed. */
    public boolean set(boolean newValue) {
        return changeTo(newValue);
    }

    /** Sets the flag; returns true when the value changed. */
    public boolean changeTo(boolean newValue) {
        // compareAndSet starts from the opposite value, so it fails and returns false when the
        // flag already holds newValue.
        return value.compareAndSet(!newValue, newValue);
    }
}
