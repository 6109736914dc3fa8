package ia.dependency;

/**
 * Told of the answer to a request for a value by key.
 */
public interface DependencyCallback<K, V> {

    /**
     * Given back the key that was asked for, with its value.
     */
    void onSuccess(K key, V value);

    void onFailure(K key, String reason);
}
