package jutils;

/**
 * A span of time from a start to an end, ordered by start then end.
 */
public class TimeRange implements Comparable<TimeRange> {

    /**
     * Both ends hold Long.MAX_VALUE, the marker isValidTime rejects; it sorts after every range
     * that starts earlier.
     */
    public static final TimeRange EMPTY = new TimeRange(Long.MAX_VALUE, Long.MAX_VALUE);

    private final long from;
    private final long to;

    public TimeRange(long from, long to) {
        this.from = from;
        this.to = to;
    }

    public long getFrom() {
        return from;
    }

    public long getTo() {
        return to;
    }

    @Override
    public int compareTo(TimeRange other) {
        int c = Long.compare(from, other.from);
        // Long.compare avoids the overflow that subtracting could cause.
        return c != 0 ? c : Long.compare(to, other.to);
    }
}
