package jalrotor.models;

/**
 * Receives one result.
 */
public interface Callback<T> {
    /**
     * Callbacks.wrap can move this call onto the Swing event thread.
     */
    void execute(T result);
}
