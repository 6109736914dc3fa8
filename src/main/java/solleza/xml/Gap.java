package solleza.xml;

/** A span without data, from date to time. */
public class Gap extends TimeRangeEvent {

    @Override
    public String getStartText() {
        return getDate();
    }

    @Override
    public String getEndText() {
        return getTime();
    }

    @Override
    public long getSortTime() {
        return getStartMillis();
    }
}
