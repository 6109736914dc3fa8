package trader.order;

import jclient.Order;

/**
 * Told of an order.
 */
public interface OrderCallback {
    void onOrder(Order order);
}
