package jclient.order;

/**
 * Tells whether an order is a hedge attached to a bracket's order.
 */
public class HedgeHelper {

    private final jclient.Order bracket;

    public HedgeHelper(jclient.Order bracket) {
        this.bracket = bracket;
    }

    /** True for a hedging order attached to the bracket's order. */
    public boolean matches(jclient.Order order) {
        // The parent is compared by identity, so an equal but distinct bracket does not count.
        return order != null && order.isHedgingOrder() && order.getParent() == bracket;
    }
}
