package jutils.health;

/**
 * Time readings for scheduling.
 */
public class Timing {

    /** The current time in milliseconds. */
    public static long now() {
        // Wall-clock time, so it jumps when the system clock is changed.
        return System.currentTimeMillis();
    }
}
