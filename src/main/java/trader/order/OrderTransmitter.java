package trader.order;

import jclient.Order;

/**
 * Sends orders to the order server.
 */
public interface OrderTransmitter {

    void transmit(Order order);

    /** direct: sent at once, past the manager's queue. */
    void transmit(Order order, boolean direct);
}
