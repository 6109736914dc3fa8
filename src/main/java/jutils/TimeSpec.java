package jutils;

/**
 * The length of one bar asked for, in milliseconds.
 */
public class TimeSpec {

    private final long millis;

    public TimeSpec(long millis) {
        // Not checked; a zero or negative length is stored as given.
        this.millis = millis;
    }

    public long getMillis() {
        return millis;
    }
}
