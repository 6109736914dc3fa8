/*
 * Drains a batch of queued items into the summary model: value arrays and account-update arrays go
 * to the model's static appliers, runnables run in place, and anything else is skipped. After the
 * whole batch, in the batch's order, an optional callback runs once.
 */
package jalrotor.summary;

import jalrotor.AccountUpdate;
import jalrotor.AccountValue;

import java.util.List;

import jutils.thread.BatchQueue;

/**
 * Applies a batch of queued summary updates in order: values, account entries and resets.
 */
class SummaryUpdateHandler implements BatchQueue.Handler<Object> {
    final SummaryTableModel model;
    final Runnable afterBatch;

    SummaryUpdateHandler(SummaryTableModel model, Runnable afterBatch) {
        this.model = model;
        this.afterBatch = afterBatch;
    }

    @Override
    public void handle(List<Object> batch) {
        for (Object update : batch) {
            if (update instanceof AccountValue[]) {
                SummaryTableModel.applySummaryUpdates(model, (AccountValue[]) update);
            } else if (update instanceof AccountUpdate[]) {
                SummaryTableModel.applyAccountUpdates(model, (AccountUpdate[]) update);
            } else if (update instanceof Runnable) {
                ((Runnable) update).run();
            }
        }
        // A null afterBatch is allowed, and the callback runs even when the batch is empty.
        if (afterBatch != null) {
            afterBatch.run();
        }
    }
}
