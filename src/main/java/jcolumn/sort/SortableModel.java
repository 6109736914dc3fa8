package jcolumn.sort;

/**
 * A table model that is sorted by a column's comparator.
 */
public interface SortableModel {

    /**
     * Null when the model is not sorted; SortState counts that as ascending.
     */
    ColumnComparator getComparator();

    void setComparator(ColumnComparator comparator);

    /** The column at the model index; {@link SortableColumn#NONE} when it is not sortable. */
    SortableColumn getSortableColumn(int columnModelIndex);

    default boolean isSortable(int columnModelIndex) {
        // Compared by identity: any column but NONE counts as sortable, even one whose comparator
        // is null.
        return getSortableColumn(columnModelIndex) != SortableColumn.NONE;
    }

    /**
     * Both pairs below only forward to getComparator and setComparator.
     */
    default ColumnComparator getColumnComparator() {
        return getComparator();
    }

    default void setColumnComparator(ColumnComparator comparator) {
        setComparator(comparator);
    }

    default SortState getSortState() {
        return new SortState(getComparator());
    }
}
