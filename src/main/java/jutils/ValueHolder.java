package jutils;

/**
 * Holds one value that can be replaced.
 */
public class ValueHolder<T> {

    /**
     * Null until set.
     */
    private T value;

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
