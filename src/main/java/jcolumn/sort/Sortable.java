package jcolumn.sort;

/**
 * A table that sorts its rows again when asked.
 */
public interface Sortable {
    /**
     * Called after the model's comparator has been set, to reorder the rows by it.
     */
    void sort();
}
