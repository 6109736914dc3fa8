package jalrotor.models;

/**
 * Receives each new value of an observed model.
 */
public interface ModelListener<T> {
    /**
     * Receives the new value itself, not the old one.
     */
    void onChange(T value);
}
