package solleza.xml;

/**
 * An event whose prices can be adjusted (e.g. for a split or dividend).
 */
public abstract class AdjustedEvent extends TimeRangeEvent {

    /**
     * Transient, so it is not written when the event is serialized.
     */
    private transient boolean adjusted;

    public boolean isAdjusted() {
        return adjusted;
    }

    /**
     * Bar divides its prices by the multiplier, so 0 makes them infinite.
     */
    public abstract void adjust(double multiplier);

    /** Marks the merged event adjusted when either side was. */
    protected void mergeFrom(AdjustedEvent source) {
        adjusted |= source.adjusted;
    }

    protected void setAdjusted(boolean adjusted) {
        this.adjusted = adjusted;
    }
}
