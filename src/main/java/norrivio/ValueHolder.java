package norrivio;

/**
 * Holds one value; null stands for no value.
 */
public interface ValueHolder<T> {

    T getValue();

    void setValue(T value);

    /**
     * Tells whether the given value counts as no value for this holder.
     */
    boolean isNull(T value);
}
