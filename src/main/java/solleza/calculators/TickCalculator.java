package solleza.calculators;

/** Keeps track of the tick times a Time & Sales window has seen. */
public class TickCalculator {

    private long lastTime = Long.MIN_VALUE;
    private int count;

    /** Takes a tick time; a new capture starts the count again. */
    public void update(long time, boolean newCapture) {
        // The count restarts at 1 with the new capture's tick; the last time is kept across
        // captures.
        if (newCapture) {
            count = 0;
        }
        count++;
        lastTime = Math.max(lastTime, time);
    }

    public long getLastTime() {
        return lastTime;
    }

    public int getCount() {
        return count;
    }
}
