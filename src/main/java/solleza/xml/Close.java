package solleza.xml;

/** A trading session's close at its time. */
public class Close extends TimeRangeEvent {

    @Override
    public String getStartText() {
        return getTime();
    }

    @Override
    public String getEndText() {
        return getTime();
    }

    @Override
    public long getSortTime() {
        // Close and Open sort by end time, Bar and Gap by start time.
        return getEndMillis();
    }
}
