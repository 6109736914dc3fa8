package jcolumn;

import feature.dividends.DividendPayment;

import jclient.OrderEntry;
import jclient.PositionEntry;

/**
 * Reads the next dividend payment of a position row.
 */
final class AbstractDividendColumn {

    private AbstractDividendColumn() {
    }

    static DividendPayment getDividendPayment(OrderEntry entry) {
        // Only position rows carry a dividend; any other row, and null, gives null.
        return entry instanceof PositionEntry ? ((PositionEntry) entry).getDividendPayment() : null;
    }
}
