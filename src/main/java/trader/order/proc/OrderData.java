package trader.order.proc;

import jclient.Order;

/**
 * Takes the data of an order a view holds, e.g. to preview it.
 */
public interface OrderData {

    /**
     * Receives the order built from the view's current data.
     */
    void apply(Order order);
}
