package solleza;

/** The chart the updaters feed: told when bars, time and live state change. */
public interface ChartClient {

    ChartUpdateListener getUpdateListener();

    boolean isDataLoaded();

    /**
     * Also fired after a query error, so the chart can read it.
     */
    void fireTimeChanged();

    void fireLiveDataChanged(boolean live);
}
