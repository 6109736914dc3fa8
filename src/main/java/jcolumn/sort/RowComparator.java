/*
 * Each comparison is passed unchanged to the wrapped comparator, so rows come out in exactly that
 * comparator's order; the sorter reference is only stored beside it.
 */
package jcolumn.sort;

import java.util.Comparator;

import jclient.OrderEntry;

/**
 * Compares rows with a column's comparator for a sorter.
 */
class RowComparator implements Comparator<OrderEntry> {

    private final AbstractRowSorter sorter;
    private final Comparator comparator;

    RowComparator(AbstractRowSorter sorter, Comparator comparator) {
        this.sorter = sorter;
        this.comparator = comparator;
    }

    @Override
    public int compare(OrderEntry first, OrderEntry second) {
        return comparator.compare(first, second);
    }
}
