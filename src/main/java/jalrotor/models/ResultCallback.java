package jalrotor.models;

/**
 * Receives the result of a request.
 */
public interface ResultCallback<T> {
    /**
     * Callbacks.create turns this into a Callback with the same call.
     */
    void execute(T result);
}
