package jcolumn;

import java.util.Comparator;

import jclient.OrderEntry;

/**
 * Orders a scanner's rows by the scanner column's value, or by the comparator given.
 */
class ScannerComparator implements Comparator<OrderEntry> {

    private final Comparator<OrderEntry> values;

    @SuppressWarnings("unchecked")
    ScannerComparator(MarketScannerColumn column, Object comparator) {
        // Any Comparator is cast unchecked; one for other row types fails only when compare runs.
        // Otherwise the column's values order the rows.
        this.values = comparator instanceof Comparator ? (Comparator<OrderEntry>) comparator : new ValueComparator(column);
    }

    @Override
    public int compare(OrderEntry first, OrderEntry second) {
        return values.compare(first, second);
    }
}
