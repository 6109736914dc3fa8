package trader.order.proc;

import jclient.Order;

import trader.order.OrderManager;
import trader.order.OrderRequest;

/**
 * Hands one order's requests to the order server through its manager.
 */
public class OrderProcessor {

    private final OrderManager owner;
    private final Order target;

    public OrderProcessor(OrderManager owner, Order target) {
        this.owner = owner;
        this.target = target;
    }

    /** The order the requests are for. */
    public Order getTarget() {
        return target;
    }

    /**
     * Every request goes to the manager unchanged; the target is never compared with the request.
     */
    public void process(OrderRequest request) {
        owner.place(request);
    }
}
