package solleza;

/** A query under way at the history server; cancelling stops its results. */
public interface ResultHandle {
    /**
     * CancelNotification calls this only when a handle was attached.
     */
    void cancel();
}
