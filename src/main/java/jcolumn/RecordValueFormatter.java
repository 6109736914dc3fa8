package jcolumn;

import jclient.OrderEntry;
import jclient.VolumeFormatType;

/**
 * Formats a value of a row's market data record for a column.
 */
public abstract class RecordValueFormatter {

    /** The interval rates are given per when the column has none: a minute. */
    static final int DEFAULT_INTERVAL_SECONDS = 60;

    protected abstract String format(OrderEntry item, VolumeFormatType type);

    /** The column's interval in seconds; a minute when it has none. */
    public Integer resolveInterval(Object interval, OrderEntry item) {
        // Only an Integer is taken: null, a Long or a String all give 60.
        return interval instanceof Integer ? (Integer) interval : DEFAULT_INTERVAL_SECONDS;
    }
}
