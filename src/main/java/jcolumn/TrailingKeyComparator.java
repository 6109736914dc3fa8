package jcolumn;

import java.util.Comparator;

import jclient.OrderEntry;

import jfix.TrailingKey;

class TrailingKeyComparator implements Comparator<OrderEntry> {
    final TrailingKeyColumn trailingKeyColumn;

    TrailingKeyComparator(final TrailingKeyColumn trailingKeyColumn) {
        this.trailingKeyColumn = trailingKeyColumn;
    }

    /**
     * Entries with no trailing key sort after those that have one; when both are missing the
     * result is 1 either way, so the order is not symmetric.
     */
    @Override
    public int compare(final OrderEntry jclientOrderEntry, final OrderEntry jclientOrderEntry2) {
        final TrailingKey a = TrailingKeyColumn.getTrailingKey(jclientOrderEntry);
        final TrailingKey a2 = TrailingKeyColumn.getTrailingKey(jclientOrderEntry2);

        if (a == null) {
            return 1;
        }
        if (a2 == null) {
            return -1;
        }

        return a.compareWith(a2);
    }
}
