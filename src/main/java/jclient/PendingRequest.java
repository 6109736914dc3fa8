package jclient;

/**
 * A request sent and not yet answered: its text.
 */
public class PendingRequest {
    private final String text;

    public PendingRequest(String text) {
        this.text = text;
    }

    /**
     * Both flags start false, and nothing here ever sets them back.
     */
    private boolean finished;
    private boolean cancelled;

    public String getText() {
        return text;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Marks the request answered; a null request is left alone. */
    public static void finish(PendingRequest request) {
        if (request != null) {
            request.finished = true;
        }
    }

    /** Marks the request cancelled, so late answers are dropped; a null request is left alone. */
    public static void cancel(PendingRequest request) {
        if (request != null) {
            request.cancelled = true;
            // A cancelled request also counts as finished, so isFinished is true for either
            // outcome.
            request.finished = true;
        }
    }
}
