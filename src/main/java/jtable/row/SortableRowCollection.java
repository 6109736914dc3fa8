package jtable.row;

import java.util.Comparator;

import jtable.basic.RowCollection;

/**
 * Rows that can hand back a copy of themselves sorted by a comparator.
 */
public class SortableRowCollection<T> extends RowCollection<T> {

    /**
     * A sorted copy; this collection keeps its order.
     */
    public RowCollection<T> sortBy(Object sorter, Comparator<? super T> comparator) {
        RowCollection<T> sorted = new RowCollection<>();
        sorted.addAll(this);
        sorted.sort(comparator);
        return sorted;
    }
}
