/*
 * Holds the state of one snapshot request (record, owner, queue position as timestamp plus
 * sequence, forced flag, result and lifecycle flags) and exposes it to package helpers through
 * static accessors. Constructing a request also builds its queue entry and its refresh task, each
 * given this request and the package access token. All requests share one executor, so everything
 * submitted to it runs one task at a time. The outcome reaches the callback only through publish.
 */
package jcolumn.sort;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jclient.IRecObservable;
import jclient.RecordState;
import jclient.record.ObservedRecord;

/**
 * A request for a market data snapshot of one record, made for a sort by its owner. It is queued
 * as a {@link ScheduledTask} and, once run, refreshed by a {@link SnapshotRefreshTask} until the
 * snapshot is complete, failed or no longer wanted; the result then goes to the callback.
 */
public class SnapshotRequest {

    /**
     * A single daemon thread named snapshot-sort serves every request, so queued work is
     * serialised and does not keep the JVM running.
     */
    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "snapshot-sort");
        thread.setDaemon(true);
        return thread;
    });

    private final ObservedRecord record;
    private final IRecObservable owner;
    private final long timestamp;
    private final int sequence;
    private final boolean forced;
    private final SortCallback callback;
    private final ScheduledTask scheduled;
    private final SnapshotRefreshTask refresh;
    /**
     * Stays null until a package helper sets it; null and FALSE both publish as false.
     */
    private Boolean result;
    private boolean snapshotRequested;
    private boolean disposed;
    private boolean finished;

    public SnapshotRequest(ObservedRecord record, IRecObservable owner, long timestamp, int sequence, boolean forced,
            SortCallback callback) {
        this.record = record;
        this.owner = owner;
        this.timestamp = timestamp;
        this.sequence = sequence;
        this.forced = forced;
        this.callback = callback;
        // Both tasks are built here with the package's access token; each receives this request.
        this.scheduled = new ScheduledTask(this, AccessTag.INSTANCE);
        this.refresh = new SnapshotRefreshTask(this, AccessTag.INSTANCE);
    }

    /** The queue entry of this request. */
    public QueuedTask getTask() {
        return scheduled;
    }

    /**
     * Only raises the flag; queued or running tasks see it through isDisposed, and nothing is
     * cancelled here.
     */
    public void dispose() {
        disposed = true;
    }

    public boolean isFinished() {
        return finished;
    }

    public Boolean getResult() {
        return result;
    }

    static int sequenceOf(SnapshotRequest request) {
        return request.sequence;
    }

    static long timestampOf(SnapshotRequest request) {
        return request.timestamp;
    }

    static void finish(SnapshotRequest request) {
        request.finished = true;
    }

    static ObservedRecord recordOf(SnapshotRequest request) {
        return request.record;
    }

    static IRecObservable ownerOf(SnapshotRequest request) {
        return request.owner;
    }

    static Boolean resultOf(SnapshotRequest request) {
        return request.result;
    }

    static void setResult(SnapshotRequest request, Boolean result) {
        request.result = result;
    }

    static ExecutorService queue() {
        return QUEUE;
    }

    static Runnable taskOf(SnapshotRequest request) {
        return request.refresh;
    }

    static boolean isDisposed(SnapshotRequest request) {
        return request.disposed;
    }

    /**
     * Asks the owner's observers for the record's state on every call; nothing is cached in the
     * request.
     */
    static RecordState stateOf(SnapshotRequest request) {
        return request.owner.getObservers().observe(request.record);
    }

    static boolean isForced(SnapshotRequest request) {
        return request.forced;
    }

    static boolean isSnapshotRequested(SnapshotRequest request) {
        return request.snapshotRequested;
    }

    static void setSnapshotRequested(SnapshotRequest request, boolean requested) {
        request.snapshotRequested = requested;
    }

    /** Hands the result to the callback. */
    static void publish(SnapshotRequest request) {
        if (request.callback != null) {
            // Boolean.TRUE.equals maps a null result to false, so the callback always gets a plain
            // boolean.
            request.callback.sortDataArrived(Boolean.TRUE.equals(request.result));
        }
    }
}
