package solleza;

/** The chart a data source and its indicators work for. */
public interface ChartHost {
    /**
     * When false, no live bars are expected on top of the history.
     */
    boolean isLiveDataEnabled();
}
