/*
 * Checks a snapshot request's record and publishes the request's result once the snapshot state
 * has settled. A disposed or cancelled request stops at once, and a record that has changed owner
 * ends the request. While the snapshot is still pending, the task reschedules itself, and the
 * snapshot-requested flag stops it from waiting again. The next run publishes whatever result is
 * set, defaulting to FALSE, and then finishes the request.
 */
package jcolumn.sort;

import jclient.IRecObservable$MomentarilyType;
import jclient.RecordState;
import jclient.record.ObservedRecord;

import obtator.jutils.thread.Scheduler;

class SnapshotRefreshTask implements Runnable {

    final SnapshotRequest owner;

    private SnapshotRefreshTask(SnapshotRequest owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        boolean bypass = SnapshotSortableTickerColumn.bypass;
        boolean stop = SnapshotRequest.isDisposed(this.owner);
        SnapshotRequest request;
        check: {
            if (!bypass) {
                if (stop) {
                    return;
                }

                request = this.owner;
                if (bypass) {
                    break check;
                }

                stop = SnapshotRequest.stateOf(request).isCancelled();
            }

            if (stop) {
                return;
            }

            request = this.owner;
        }

        // the record no longer belongs to this request
        if (!bypass) {
            if (SnapshotRequest.recordOf(request).getOwner() != SnapshotRequest.ownerOf(this.owner)
                    && SnapshotRequest.recordOf(request).getParentOwner() != SnapshotRequest.ownerOf(this.owner)) {
                SnapshotRequest.finish(this.owner);
                return;
            }
        }

        resultCheck: {
            if (!bypass) {
                // Goes on only when the result is TRUE or the request is forced; a null or FALSE
                // result on an unforced request returns without finishing the request.
                if (SnapshotRequest.resultOf(this.owner) != null) {
                    if (SnapshotRequest.resultOf(this.owner)) {
                        break resultCheck;
                    }
                }

                if (!SnapshotRequest.isForced(this.owner)) {
                    return;
                }
            }
        }

        RecordState state = SnapshotRequest.recordOf(this.owner).getOwner().getObservers()
                .observe((ObservedRecord) SnapshotRequest.recordOf(this.owner));
        if (!bypass) {
            // still waiting for the snapshot: check again later
            if (!SnapshotRequest.isSnapshotRequested(this.owner) && !state.isComplete() && !state.isFailed()
                    && state.getMomentarilyType() == IRecObservable$MomentarilyType.SNAPSHOT) {
                // The flag is set before rescheduling so that the next run goes on to publish
                // instead of waiting again.
                SnapshotRequest.setSnapshotRequested(this.owner, true);
                Scheduler.schedule(1000, this);
                return;
            }

            // A request with no result by this point counts as FALSE before it is published.
            if (SnapshotRequest.resultOf(this.owner) == null) {
                SnapshotRequest.setResult(this.owner, Boolean.FALSE);
            }

            SnapshotRequest.publish(this.owner);
        }

        SnapshotRequest.finish(this.owner);
    }

    SnapshotRefreshTask(SnapshotRequest owner, AccessTag tag) {
        this(owner);
    }
}
