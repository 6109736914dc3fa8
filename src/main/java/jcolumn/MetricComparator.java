package jcolumn;

import java.util.Comparator;

import jclient.OrderEntry;

/**
 * Orders rows by a ticker column's metric; rows without one come after the others.
 */
public class MetricComparator implements Comparator<OrderEntry> {

    private final TickerColumn column;
    private final boolean preview;

    public MetricComparator(TickerColumn column, boolean preview) {
        this.column = column;
        this.preview = preview;
    }

    /**
     * Reported only: preview has no effect on the order that compare gives.
     */
    public boolean isPreview() {
        return preview;
    }

    @Override
    public int compare(OrderEntry first, OrderEntry second) {
        // Double.compare puts NaN after every other value and -0.0 before 0.0, so a NaN metric
        // sorts last in ascending order.
        return Double.compare(column.getMetric(first), column.getMetric(second));
    }
}
