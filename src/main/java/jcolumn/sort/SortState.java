package jcolumn.sort;

/**
 * Which column a model is sorted by, and in which direction.
 */
public class SortState {

    private final ColumnComparator comparator;

    public SortState(ColumnComparator comparator) {
        this.comparator = comparator;
    }

    public boolean isSortedBy(SortableColumn column, SortableModel model) {
        // No comparator, or one that holds no comparator, means the model is not sorted by any
        // column.
        return comparator != null && !comparator.hasNoComparator() && comparator.isComparing(column, model);
    }

    public boolean isAscending() {
        // A model with no comparator counts as ascending.
        return comparator == null || !comparator.isDescending();
    }
}
