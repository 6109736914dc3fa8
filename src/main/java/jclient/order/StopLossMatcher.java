package jclient.order;

import jclient.Order;
import jclient.OrderMatcher;

/**
 * Picks a parent's stop losses: stop orders on the other side of the same contract.
 */
public class StopLossMatcher implements OrderMatcher {

    private final Order parent;

    public StopLossMatcher(Order parent) {
        this.parent = parent;
    }

    @Override
    public boolean matches(Order order) {
        // A null order type never matches; unlike profit takers, hedges are not left out.
        return order != parent && order.getSide() != parent.getSide() && order.getOrderType() != null
                && order.getOrderType().isStopType() && order.getInstrument() == parent.getInstrument();
    }
}
