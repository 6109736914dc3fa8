package jcolumn;

import java.util.Comparator;

import jclient.OrderEntry;

/**
 * Orders rows by a ticker column's metric and, for equal metrics, by the column's value or by the
 * secondary comparator given.
 */
public class CompositeMetricComparator implements Comparator<OrderEntry> {

    /**
     * Decides the order first; the secondary comparator is only consulted when this gives 0.
     */
    private final MetricComparator metric;
    private final Comparator<OrderEntry> secondary;

    @SuppressWarnings("unchecked")
    public CompositeMetricComparator(TickerColumn column, boolean preview, Object secondary) {
        this.metric = new MetricComparator(column, preview);
        // Anything that is not a Comparator, null included, falls back to ordering by the column's
        // own value.
        this.secondary = secondary instanceof Comparator ? (Comparator<OrderEntry>) secondary : new ValueComparator(column);
    }

    @Override
    public int compare(OrderEntry first, OrderEntry second) {
        int result = metric.compare(first, second);
        // A tie on the metric goes to the secondary order, so two rows with equal metrics are not
        // left as equal.
        return result != 0 ? result : secondary.compare(first, second);
    }
}
