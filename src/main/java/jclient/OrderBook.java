package jclient;

import java.util.ArrayList;
import java.util.List;

/**
 * The client's book of orders: remembers the order types used, latest last.
 */
public class OrderBook {

    private final List<String> recordedTypes = new ArrayList<>();
    private final jclient.order.OrderInverter inverter = new jclient.order.OrderInverter();

    /** The orders kept at the exchange on their own. */
    public jclient.order.OrderInverter getInverter() {
        return inverter;
    }

    /** The session's orders. */
    public List<Order> getOrders() {
        // This is read from the session's order manager on every call; nothing is kept here.
        return ClientContext.getInstance().getOrderManager().getOrders();
    }

    public boolean contains(Order order) {
        return getOrders().contains(order);
    }

    public void record(String orderType) {
        // Removing first keeps each type once, latest last: recording A, B, A leaves [B, A].
        recordedTypes.remove(orderType);
        recordedTypes.add(orderType);
    }

    public List<String> getRecordedTypes() {
        // This is the live list, so a caller's change alters the record.
        return recordedTypes;
    }
}
