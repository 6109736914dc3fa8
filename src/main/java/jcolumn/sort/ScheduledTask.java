/*
 * A queue entry for a snapshot request. Its timestamp and sequence come from the request, and
 * execute submits the request's task to the shared queue. Entries sort by timestamp first, then by
 * sequence.
 */
package jcolumn.sort;

class ScheduledTask implements QueuedTask {

    final SnapshotRequest owner;

    private ScheduledTask(SnapshotRequest owner) {
        this.owner = owner;
    }

    @Override
    public int getSequence() {
        return SnapshotRequest.sequenceOf(this.owner);
    }

    @Override
    public long getTimestamp() {
        return SnapshotRequest.timestampOf(this.owner);
    }

    @Override
    public void complete() {
        SnapshotRequest.finish(this.owner);
    }

    @Override
    public void execute() {
        boolean bypass = SnapshotSortableTickerColumn.bypass;
        if (!bypass) {
            // When the request's owner owns the record neither directly nor as parent owner, the
            // request is finished and nothing is submitted.
            if (SnapshotRequest.recordOf(this.owner).getOwner() != SnapshotRequest.ownerOf(this.owner)
                    && SnapshotRequest.recordOf(this.owner).getParentOwner() != SnapshotRequest.ownerOf(this.owner)) {
                SnapshotRequest.finish(this.owner);
                return;
            }
        }

        Boolean result = SnapshotRequest.resultOf(this.owner);
        // A request that reaches the queue with no result yet is marked TRUE before it is
        // submitted.
        if (!bypass && result == null) {
            SnapshotRequest.setResult(this.owner, Boolean.TRUE);
        }

        SnapshotRequest.queue().submit(SnapshotRequest.taskOf(this.owner));
    }

    @Override
    public int compareTo(QueuedTask other) {
        if (other == this) {
            return 0;
        } else {
            // The earlier timestamp comes first; equal timestamps fall back to sequence, so
            // sequences 4 and 7 give a negative value and 4 comes first.
            int diff = Long.compare(SnapshotRequest.timestampOf(this.owner), other.getTimestamp());
            if (!SnapshotSortableTickerColumn.bypass) {
                if (diff != 0) {
                    return diff;
                }

                diff = SnapshotRequest.sequenceOf(this.owner) - other.getSequence();
            }

            return diff;
        }
    }

    ScheduledTask(SnapshotRequest owner, AccessTag tag) {
        this(owner);
    }
}
