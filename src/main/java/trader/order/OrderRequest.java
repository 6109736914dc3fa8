package trader.order;

import jclient.Order;

/**
 * One order on its way to the order server.
 */
public class OrderRequest {

    private final Order order;
    private final boolean reprocess;

    /**
     * The order is held by reference, not copied, and reprocess is kept as given.
     */
    public OrderRequest(Order order, boolean reprocess) {
        this.order = order;
        this.reprocess = reprocess;
    }

    public Order getOrder() {
        return order;
    }

    /** True when a repeated server update of the order is handled again. */
    public boolean isReprocess() {
        return reprocess;
    }
}
