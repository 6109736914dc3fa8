package trader.order;

import jclient.Order;

/**
 * Told when an order is done (created without transmitting, filled, cancelled or rejected).
 */
public interface OrderListener {
    /**
     * status is Created for an order made without transmitting.
     */
    void onOrderDone(Order order, OrderStatus status);
}
