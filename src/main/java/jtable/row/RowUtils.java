package jtable.row;

import jclient.OrderEntry;

/**
 * Helpers for table rows.
 */
public final class RowUtils {

    private RowUtils() {
    }

    /**
     * True when the row is hidden from the page.
     */
    public static boolean isExcluded(OrderEntry entry) {
        // Excluded here means exactly isHidden.
        return entry.isHidden();
    }
}
