package solleza.xml;

/**
 * One part of the history server's answer to a query; the last part says last="true".
 */
public abstract class ResultSet implements QueryResponse, Cloneable {

    private String query;
    private String last;
    private String requestId;
    private String continuation;
    private String priceSource;
    /**
     * Starts as an empty list, so events are never null unless setEvents passes null.
     */
    private Events events = new Events();

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public boolean isLast() {
        // Only the exact text "true" counts; "TRUE" or null give false.
        return "true".equals(last);
    }

    public String getRequestId() {
        return requestId;
    }

    public String getContinuationValue() {
        return continuation;
    }

    public String getPriceSource() {
        return priceSource;
    }

    public void setPriceSource(String priceSource) {
        this.priceSource = priceSource;
    }

    /** True when the set holds a session close. */
    public boolean hasClose() {
        // An empty set gives false.
        for (Event event : events) {
            if (event instanceof Close) {
                return true;
            }
        }
        return false;
    }

    public Events getEvents() {
        return events;
    }

    public void setEvents(Events events) {
        this.events = events;
    }

    /** A copy sharing nothing but the events list, which the caller replaces. */
    public ResultSet copy() {
        try {
            // The class implements Cloneable, so the catch below is not reached from clone here.
            return (ResultSet) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
