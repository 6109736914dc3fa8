package jalrotor.models;

/**
 * Receives each data update of a subscription.
 */
public interface DataListener<T> {
    /**
     * Called again for every update, not only the first.
     */
    void onData(T data);
}
