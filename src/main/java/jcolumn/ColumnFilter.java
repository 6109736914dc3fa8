package jcolumn;

/**
 * Picks the columns of a kind.
 */
public interface ColumnFilter {

    /**
     * True keeps the column among the picked ones; false drops it.
     */
    boolean accept(Column column);
}
