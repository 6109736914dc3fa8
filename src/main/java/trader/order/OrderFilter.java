/*
 * Predicate over orders; OrderFilterImpl accepts those with a contract and a positive quantity.
 */
package trader.order;

import jclient.Order;

/**
 * Picks orders.
 */
public interface OrderFilter {
    boolean accepts(Order order);
}
