/*
 * Forwards each order update to OrderManager.processOrderUpdate with OcoScope.NONE and the
 * reprocess flag given at construction, skipping updates whose order id this instance has already
 * passed on. The set of seen ids belongs to one instance and is never cleared, so only a new
 * instance will pass an id through again.
 */
package trader.order;

import java.util.HashSet;
import java.util.Set;

import jclient.Order;
import jclient.order.OcoScope;

import jutils.Handler;

// handles each order id only once
class OrderDeduplicator implements Handler<Order> {
    final OrderManager owner;
    final boolean reprocess;
    /**
     * Gains one entry per distinct order id and is a plain HashSet with no synchronization.
     */
    private final Set<Long> seenIds;

    OrderDeduplicator(OrderManager owner, boolean reprocess) {
        this.owner = owner;
        this.reprocess = reprocess;
        seenIds = new HashSet<Long>();
    }

    @Override
    public void handle(Order order) {
        OrderDeduplicator self = this;
        if (!OrderManager.bypass) {
            // Set.add returns false for an id already present, and that is what filters out the
            // repeats.
            if (!self.seenIds.add(order.getOrderId()))
                return;
            self = this;
        }
        OrderManager.processOrderUpdate(self.owner, order, self.reprocess,
                OcoScope.NONE);
    }

}
