package jcolumn.sort;

/**
 * Told when the data a sort asked for has arrived.
 */
public interface SortCallback {

    /**
     * success is false when the sort could not be made, for example because the column gave no
     * comparator.
     */
    void sortDataArrived(boolean success);
}
