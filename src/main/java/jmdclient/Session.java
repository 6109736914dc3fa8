package jmdclient;

import java.util.ArrayList;
import java.util.List;

/**
 * One client's session with the history service; remembers the queries whose results it was
 * handed.
 */
public class Session {

    private final List<Object> delivered = new ArrayList<Object>();

    public synchronized void deliver(Object query) {
        delivered.add(query);
    }

    public synchronized List<Object> getDelivered() {
        // A copy in delivery order with duplicates kept, so callers can iterate while deliveries
        // continue.
        return new ArrayList<Object>(delivered);
    }
}
