/*
 * Keeps each contract's dividend payments by key under the object's lock, copying the list both
 * when it is stored and when it is read, so callers never share the stored list.
 */
package jclient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import feature.dividends.DividendPayment;

/**
 * The dividend payments loaded for each contract, by the contract's key.
 */
public class DividendStore {

    private final Map<Object, List<DividendPayment>> payments = new HashMap<>();

    public synchronized void store(Object key, List<DividendPayment> list) {
        payments.put(key, new ArrayList<>(list));
    }

    public synchronized List<DividendPayment> get(Object key) {
        List<DividendPayment> list = payments.get(key);
        // An unknown key gives an immutable empty list, unlike the modifiable copy returned for a
        // known key.
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }
}
