package jtable.row;

import java.util.Comparator;

import jtable.basic.RowCollection;

/**
 * Rows that can hand back a copy of themselves sorted by a comparator.
 */
public class SortableRowCollection<T> extends RowCollection<T> {

    /**
     * A sorted copy; this collection keeps its order. A row sorter's rows are sorted by the sort
     * state of its view, group by group.
     */
    @SuppressWarnings("unchecked")
    public RowCollection<T> sortBy(Object sorter, Comparator<? super T> comparator) {
        RowCollection<T> sorted = new RowCollection<>();
        if (sorter instanceof jcolumn.sort.AbstractRowSorter) {
            // The view's sorting column decides the order, and the comparator is handed to it.
            sorted.addAll((java.util.List<T>) ((jcolumn.sort.AbstractRowSorter) sorter).getView().getSortingColumn()
                    .sort(this, comparator));
            return sorted;
        }
        // Any other sorter, null included, plays no part; only the comparator orders the copy.
        sorted.addAll(this);
        sorted.sort(comparator);
        return sorted;
    }
}
