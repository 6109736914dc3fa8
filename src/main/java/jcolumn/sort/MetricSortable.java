package jcolumn.sort;

import jclient.OrderEntry;
import jclient.record.TimeWindow;

/**
 * A column sorted by a metric measured over a time window.
 */
public interface MetricSortable {

    /** Whether the sort shows a preview before the metric data arrives. */
    boolean isPreviewSort();

    /**
     * Asked separately from isPreviewSort, so the two flags can differ.
     */
    boolean isPreviewOnlySort();

    /** The metric of the row over the window; Double.MAX_VALUE for none. */
    double metricValue(OrderEntry row, TimeWindow window);
}
