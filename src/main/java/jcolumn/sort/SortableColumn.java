package jcolumn.sort;

import java.util.Comparator;

/**
 * A column whose rows can be sorted: it gives the comparator a model sorts by.
 */
public interface SortableColumn {

    /** Stands for a column that is not sortable. */
    SortableColumn NONE = model -> null;

    /**
     * Null means the column cannot sort.
     */
    Comparator getComparator(SortableModel model);

    default Comparator comparatorFor(SortableModel model) {
        return getComparator(model);
    }

    /** The comparator the model starts sorted by. */
    default Comparator createSortKey(SortableModel model) {
        return comparatorFor(model);
    }
}
