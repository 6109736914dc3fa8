package syvivio;

import java.util.Vector;

/**
 * The order types offered for an order, in the order shown; an attached strategy adds its own types.
 */
public class OrderTypeList extends Vector<OrderType> implements Cloneable {

    private AttachedOrderStrategy strategy;

    public void addStrategy(AttachedOrderStrategy strategy) {
        // A later call replaces the recorded strategy but keeps the types added earlier.
        this.strategy = strategy;
        for (OrderType type : strategy.getOrderTypes()) {
            // Types already listed are skipped, so they keep their place in the order shown.
            if (!contains(type)) {
                add(type);
            }
        }
    }

    public AttachedOrderStrategy getStrategy() {
        return strategy;
    }
}
