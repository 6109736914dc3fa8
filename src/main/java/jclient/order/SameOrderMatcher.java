/*
 * Matches the held order itself, or any order with an equal id.
 */
package jclient.order;

import jclient.Order;
import jclient.OrderMatcher;

/**
 * Picks the order itself.
 */
public class SameOrderMatcher implements OrderMatcher {

    private final Order order;

    public SameOrderMatcher(Order order) {
        this.order = order;
    }

    @Override
    public boolean matches(Order other) {
        // A separate order object with the same id also matches.
        return other == order || other.getId() == order.getId();
    }
}
