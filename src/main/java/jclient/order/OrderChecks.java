package jclient.order;

import jclient.Order;
import jclient.OrderMatcher;

/**
 * Checks of an order's standing as the flow line shows it.
 */
public final class OrderChecks {

    /** An order with a contract and a size. */
    public static final OrderMatcher ELIGIBLE = order -> !Order.isBlank(order) && order.getQuantity() > 0;

    /** Sent and still working. */
    public static final OrderMatcher PENDING = order -> order.getState() != null && order.getState().isSubmitted()
            && order.getState().isActive();

    /** Not yet sent, or still working. */
    public static final OrderMatcher SUBMITTABLE = order -> order.getState() == null || !order.getState().isSubmitted()
            || order.getState().isActive();

    /**
     * Never instantiated. A null state counts as submittable but never as pending; a sent, active
     * order counts as both.
     */
    private OrderChecks() {
    }
}
