package solleza;

/** Runs a task later, on the thread that handles queries. */
public interface TaskScheduler {
    /**
     * The task runs later, so callers must not expect it done on return.
     */
    void schedule(Runnable task);
}
