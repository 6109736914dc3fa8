/*
 * Re-issues the controller's current sort using the stored callback. This happens only if the
 * controller is not cancelled, is continuous, and has a sortable column at its sort index;
 * otherwise the current sort parameters are logged.
 */
package jcolumn.sort;

import jcolumn.Column;

import jutils.StringUtils;

class SortRequestTask implements Runnable {

    final SortCallback listener;
    final SortController sorter;

    SortRequestTask(SortController sorter, SortCallback listener) {
        this.sorter = sorter;
        this.listener = listener;
    }

    @Override
    public void run() {
        boolean bypass = SnapshotSortableTickerColumn.bypass;
        // A cancelled controller ends the task silently; otherwise the same variable is reused to
        // hold the sort column index.
        int state = this.sorter.isCancelled() ? 1 : 0;
        if (!bypass) {
            if (state != 0) {
                return;
            }

            state = SortController.sortColumnIndex(this.sorter);
        }

        int columnIndex = state;
        Column column = this.sorter.getColumn(columnIndex);
        boolean proceed = this.sorter.isContinuous();
        check: {
            if (!bypass) {
                if (!proceed) {
                    break check;
                }

                proceed = column instanceof SortableColumn;
            }

            if (proceed) {
                // The direction is read from the controller when the task runs, so a change made
                // after the task was queued is honoured.
                this.sorter.requestSort((SortableColumn) column, this.sorter.isAscending(), null, this.listener);
                if (!bypass) {
                    return;
                }
            }
        }

        // Reached when the controller is not continuous or the column at the sort index is not a
        // SortableColumn.
        StringUtils.log("Sorting parameters changed while requesting data:" + SortController.sortColumnIndex(this.sorter)
                + " ascending:" + this.sorter.isAscending() + " continuous:" + this.sorter.isContinuous());
    }
}
