package jclient;

/** What a chart belongs to: the window (or page) showing it. */
public interface ChartOwner {
    /**
     * The name of the window or page the chart belongs to.
     */
    String getOwnerName();
}
