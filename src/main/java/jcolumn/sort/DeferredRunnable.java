/*
 * Runs the owning controller's pending task once and clears its pending flag. When the controller
 * is continuous, it then resets the controller's scheduler to the current time and starts it
 * again, so the cycle repeats.
 */
package jcolumn.sort;

import jutils.health.Timing;
import obtator.jutils.thread.Scheduler;

class DeferredRunnable implements Runnable {
    final Runnable task;
    final SortController owner;

    DeferredRunnable(SortController owner, Runnable task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        boolean bypass = SnapshotSortableTickerColumn.bypass;
        boolean active = SortController.hasPendingTask(this.owner);
        SortController controller;
        check: {
            if (!bypass) {
                if (active) {
                    this.task.run();
                    // The flag is cleared right after the task so that a later run does not repeat
                    // the task until work is marked pending again.
                    SortController.setPendingTask(this.owner, false);
                }

                controller = this.owner;
                if (bypass) {
                    break check;
                }

                active = controller.isContinuous();
            }

            if (!active) {
                return;
            }

            controller = this.owner;
        }

        Scheduler scheduler = SortController.schedulerOf(controller);
        if (!bypass) {
            if (scheduler == null) {
                return;
            }

            // Resetting the scheduler to now before starting it makes the next cycle count from
            // this moment; if there is no scheduler, the run ends without restarting.
            SortController.schedulerOf(this.owner).reset(Timing.now());
            scheduler = SortController.schedulerOf(this.owner);
        }

        scheduler.start();
    }
}
