package jcolumn;

/**
 * Refreshes the orders table after a clearing account was changed.
 */
class SparseTableModel implements Runnable {

    private final ClearingAccountColumn column;

    SparseTableModel(ClearingAccountColumn column) {
        this.column = column;
    }

    @Override
    public void run() {
        if (column.getLayout() != null) {
            column.getLayout().refresh();
        }
    }
}
