package jclient;

/**
 * Picks orders.
 */
public interface OrderMatcher {
    /**
     * Returns true for an order to pick; false skips it.
     */
    boolean matches(Order order);
}
