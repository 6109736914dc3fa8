package jclient.record;

/**
 * A span of time ending at a moment: a metric is measured over it.
 */
public class TimeWindow {

    private final long end;
    private final int lengthMillis;

    public TimeWindow(long end, int lengthMillis) {
        this.end = end;
        this.lengthMillis = lengthMillis;
    }

    public long getEnd() {
        return end;
    }

    /**
     * The start is derived: an end of 10000 with a length of 2500 gives 7500. The int length
     * widens to long before the subtraction.
     */
    public long getStart() {
        return end - lengthMillis;
    }
}
