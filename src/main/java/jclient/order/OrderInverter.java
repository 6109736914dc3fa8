package jclient.order;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Order;

/**
 * The orders kept at the exchange on their own; those on the other side of a parent's contract
 * invert (close) the parent's position.
 */
public class OrderInverter {

    /**
     * Copy-on-write so getInversions can iterate while orders are being registered.
     */
    private final List<Order> registered = new CopyOnWriteArrayList<>();

    public void register(Order order) {
        // Registering twice keeps one entry.
        if (!registered.contains(order)) {
            registered.add(order);
        }
    }

    public boolean isInversion(Order parent, Order order) {
        // Only registered orders qualify. Contracts are compared by identity, and any differing
        // side counts.
        return registered.contains(order) && order.getInstrument() == parent.getInstrument()
                && order.getSide() != parent.getSide();
    }

    public List<Order> getInversions(Order parent) {
        List<Order> found = new ArrayList<>();
        for (Order o : registered) {
            if (isInversion(parent, o)) {
                found.add(o);
            }
        }
        return found;
    }
}
