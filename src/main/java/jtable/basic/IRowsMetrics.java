package jtable.basic;

/**
 * Metric values shown for rows.
 */
public interface IRowsMetrics {

    /**
     * The kind of range a metric is measured in.
     */
    enum MetricRange {
        /**
         * Constants only; the interface declares no methods.
         */
        NUMERIC, PCT
    }
}
