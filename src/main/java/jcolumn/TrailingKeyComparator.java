/*
 * Orders order entries by the trailing key that TrailingKeyColumn extracts from each. When both
 * keys exist, the result is the first key's compareWith applied to the second, and entries that
 * lack a key go last.
 */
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
     * Entries with no trailing key sort after those that have one; two missing keys compare equal.
     */
    @Override
    public int compare(final OrderEntry jclientOrderEntry, final OrderEntry jclientOrderEntry2) {
        final TrailingKey a = TrailingKeyColumn.getTrailingKey(jclientOrderEntry);
        final TrailingKey a2 = TrailingKeyColumn.getTrailingKey(jclientOrderEntry2);

        if (a == null) {
            return a2 == null ? 0 : 1;
        }
        if (a2 == null) {
            return -1;
        }

        return a.compareWith(a2);
    }
}
