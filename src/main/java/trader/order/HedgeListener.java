package trader.order;

import jclient.Order;

/**
 * Told of a hedge made for a parent order.
 */
public interface HedgeListener {

    /** Does nothing. */
    HedgeListener EMPTY = (parent, hedge) -> { };

    /**
     * Called with the parent and the hedge made for it; EMPTY ignores both.
     */
    void onHedge(Order parent, Order hedge);
}
