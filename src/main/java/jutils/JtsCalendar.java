/*
 * Holds an immutable millisecond timestamp; copy returns an equal new instance.
 */
package jutils;

/** A point in time, in milliseconds. */
public class JtsCalendar {

    private final long time;

    public JtsCalendar(long time) {
        this.time = time;
    }

    /**
     * Static, so it reads the system clock without making a JtsCalendar.
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    public long getTimeInMillis() {
        return time;
    }

    public JtsCalendar copy() {
        return new JtsCalendar(time);
    }
}
