package jhotkey.selection;

/**
 * Acts on the rows selected in a table.
 */
public interface SelectionHandler {

    /**
     * The rows the handler acts on, as the table's row indexes.
     */
    int[] getSelectedRows();
}
