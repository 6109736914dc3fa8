package solleza.xml;

/**
 * One item of a result set (bar, tick, session open or close, gap), its time as sent.
 */
public abstract class Event {

    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The time events are ordered by; each subclass picks its start or its end.
     */
    public abstract long getSortTime();

    /** Folds another event of the same kind into this one. */
    public void mergeWith(Object o) {
    }
}
