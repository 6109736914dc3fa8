package jclient.order;

import jclient.Order;
import jclient.OrderMatcher;

import syvivio.OrderType;

/**
 * Picks a parent's profit takers: limit orders on the other side of the same contract.
 */
public class ProfitTakerMatcher implements OrderMatcher {

    private final Order parent;

    public ProfitTakerMatcher(Order parent) {
        this.parent = parent;
    }

    @Override
    public boolean matches(Order order) {
        // Hedges are left out even when they are limit orders. The contract is compared by
        // identity, and the parent never matches itself.
        return order != parent && order.getSide() != parent.getSide() && order.getOrderType() == OrderType.LIMIT
                && order.getHedgeType() == null && order.getInstrument() == parent.getInstrument();
    }
}
