package jclient;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the orders whose data (status, fills) the client follows, by request key.
 */
public class DataProvider {
    /**
     * Keeps insertion order; requesting a key again replaces its order but keeps its place.
     */
    private final Map<Object, Order> requests = new LinkedHashMap<>();

    public synchronized void request(Order order, Object key) {
        requests.put(key, order);
    }

    /**
     * Null for a key never requested.
     */
    public synchronized Order get(Object key) {
        return requests.get(key);
    }
}
