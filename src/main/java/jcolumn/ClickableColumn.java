package jcolumn;

/**
 * A column that handles a click on its header itself instead of being sorted.
 */
public interface ClickableColumn {

    /**
     * Runs in place of sorting when the column's header is clicked.
     */
    void onHeaderClick();
}
