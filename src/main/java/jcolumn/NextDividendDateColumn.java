package jcolumn;

import jclient.OrderEntry;
import jclient.PositionEntry;

import optionmodel.Expiry;

/**
 * Reads the date of a position row's next dividend.
 */
final class NextDividendDateColumn {

    private NextDividendDateColumn() {
    }

    /**
     * Null for any row that is not a position, a null row included.
     */
    static Expiry getExpiry(OrderEntry entry) {
        return entry instanceof PositionEntry ? ((PositionEntry) entry).getNextDividendDate() : null;
    }
}
