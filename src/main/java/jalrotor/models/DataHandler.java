package jalrotor.models;

/**
 * Receives requested data; null when the request failed.
 */
public interface DataHandler<T> {
    /**
     * Success and failure both come through this one method.
     */
    void execute(T data);
}
