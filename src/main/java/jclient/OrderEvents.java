package jclient;

import trader.order.OrderCallback;

/**
 * What a parent order is made of: its attached orders and the account's positions in its
 * contract, handed to visitors.
 */
public class OrderEvents {

    private final Order order;

    OrderEvents(Order order) {
        // Order must be non-null; every method dereferences it.
        this.order = order;
    }

    /** The number of attached orders. */
    public int count() {
        return order.getAttachedOrders().size();
    }

    /** Hands each attached order to the listener. */
    public void addListener(OrderCallback listener) {
        for (int i = 0; i < order.getAttachedOrders().size(); i++) {
            listener.onOrder(order.getAttachedOrders().get(i));
        }
    }

    /** Hands the id of each position of the order's account in its contract to the callback. */
    public void addCallback(PositionCallback callback) {
        // With no account or no instrument, nothing is handed over and no error is raised.
        if (order.getAccount() == null || order.getInstrument() == null) {
            return;
        }
        for (standin.AccountServer.Holding h : standin.AccountServer.getInstance().getHoldings(order.getAccount().getCode())) {
            // Holdings of other contracts are skipped.
            if (h.conid == order.getInstrument().getConid()) {
                // The id passed is the order's contract id, so the callback gets the same id once
                // per matching holding.
                callback.onPosition(h.conid);
            }
        }
    }
}
