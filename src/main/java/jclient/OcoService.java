package jclient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The one-cancels-other groups of the session's orders: the orders each order is the parent of.
 */
public class OcoService {

    private final Map<Order, List<Order>> children = new HashMap<>();

    public synchronized void addChild(Order parent, Order child) {
        // Duplicates are kept: a child added twice is listed twice.
        children.computeIfAbsent(parent, p -> new ArrayList<>()).add(child);
    }

    /** The order's OCO children; empty when it has none. */
    public synchronized List<Order> getChildren(Order parent) {
        List<Order> list = children.get(parent);
        // A copy, so callers can iterate it while other threads add children.
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }
}
