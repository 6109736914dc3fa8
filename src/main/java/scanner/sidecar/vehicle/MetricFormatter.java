package scanner.sidecar.vehicle;

import jclient.NumberFormatter;

import jcolumn.TickerColumn;

import jtable.basic.IRowsMetrics;

/**
 * Writes a ticker column's value in the column's range: a percentage or a number with two
 * decimals; empty for a missing value.
 */
public class MetricFormatter {

    public static String format(TickerColumn column, double value) {
        if (!NumberFormatter.isValid(value)) {
            return "";
        }
        if (column.getMetricRange() == IRowsMetrics.MetricRange.PCT) {
            // Locale.US keeps the decimal point a dot whatever the default locale. The value is
            // printed as is, not times 100: 12.5 gives "12.50%".
            return String.format(java.util.Locale.US, "%.2f%%", value);
        }
        return NumberFormatter.formatPrice(value);
    }
}
