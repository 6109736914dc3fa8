package trader.common;

import jclient.Order;

/**
 * Reads the prices of an order.
 */
public class PriceHelper {

    public static double getLimitPrice(Order order) {
        // Reads straight from the order, with no fallback to any other price.
        return order.getLimitPrice();
    }
}
