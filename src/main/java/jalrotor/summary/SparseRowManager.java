package jalrotor.summary;

/**
 * A reset of the summary, queued with its updates: empties the rows.
 */
class SparseRowManager implements Runnable {
    final SummaryTableModel model;

    SparseRowManager(SummaryTableModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        // The rows are emptied before the event is fired, so the table redraws with no rows.
        model.getSummaryList().clear();
        model.fireTableDataChanged();
    }
}
