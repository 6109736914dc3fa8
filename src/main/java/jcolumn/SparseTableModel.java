package jcolumn;

/**
 * Refreshes the orders table after a clearing account was changed.
 */
class SparseTableModel implements Runnable {

    private final ClearingAccountColumn column;

    /** Gives the column its refresh lock, which runs this refresh after each edit. */
    SparseTableModel(ClearingAccountColumn column) {
        this.column = column;
        // The lock is built around this object, so every edit of the column ends in run() below.
        ClearingAccountColumn.setRefreshLock(column, new trader.common.ui.RefreshLock(this));
    }

    @Override
    public void run() {
        // The column may not have a layout yet, and then there is nothing to refresh.
        if (column.getLayout() != null) {
            column.getLayout().refresh();
        }
    }
}
