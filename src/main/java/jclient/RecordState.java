/*
 * Holds the status flags of one record's observation, next to the way it is observed, which is
 * fixed at construction. The three flags are set independently and without checks, so a state can
 * be complete and failed at once. RecordObservers creates these states with the SNAPSHOT type.
 */
package jclient;

/**
 * The state of a record's observation: complete, failed or cancelled, and how it is observed.
 */
public class RecordState {

    private final IRecObservable$MomentarilyType momentarilyType;
    private boolean complete;
    private boolean failed;
    private boolean cancelled;

    public RecordState(IRecObservable$MomentarilyType momentarilyType) {
        this.momentarilyType = momentarilyType;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public IRecObservable$MomentarilyType getMomentarilyType() {
        return momentarilyType;
    }
}
