package solleza.xml;

/**
 * A trading session's open: date is the session start, time its open.
 */
public class Open extends TimeRangeEvent {

    /**
     * Same value as getStartMillis, while getSortTime uses the end.
     */
    public long getStart() {
        return getStartMillis();
    }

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
        return getEndMillis();
    }
}
