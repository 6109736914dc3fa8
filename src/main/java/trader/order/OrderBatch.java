/*
 * Collects orders in insertion order, duplicates kept; getOrders returns a fresh array on each
 * call, so changing it leaves the batch unchanged.
 */
package trader.order;

import java.util.ArrayList;
import java.util.List;

import jclient.Order;

/**
 * Orders made together.
 */
public class OrderBatch {

    private final List<Order> orders = new ArrayList<>();

    public void add(Order order) {
        orders.add(order);
    }

    public Order[] getOrders() {
        return orders.toArray(new Order[0]);
    }
}
