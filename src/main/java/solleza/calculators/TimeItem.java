/*
 * Wraps one millisecond time so items sort ascending by it; Long.compare avoids the overflow that
 * subtracting two longs could cause.
 */
package solleza.calculators;

/** A time, ordered. */
public class TimeItem implements Comparable<TimeItem> {

    private final long time;

    public TimeItem(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    @Override
    public int compareTo(TimeItem other) {
        return Long.compare(time, other.time);
    }
}
