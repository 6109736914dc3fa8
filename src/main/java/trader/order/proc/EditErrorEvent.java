/*
 * Carries a refused table edit: the order id, entry, attribute and reason are set once in the
 * constructor and read back through getters. Nothing checks them for null.
 */
package trader.order.proc;

import jclient.OrderEntry;

import norrivio.Attribute;

/**
 * Tells that an edit of an order's attribute in a table was refused, and why.
 */
public class EditErrorEvent {

    /**
     * Typed as Object, so any kind of order identifier can be passed.
     */
    private final Object orderId;
    private final OrderEntry entry;
    private final Attribute attribute;
    private final String reason;

    public EditErrorEvent(Object orderId, OrderEntry entry, Attribute attribute, String reason) {
        this.orderId = orderId;
        this.entry = entry;
        this.attribute = attribute;
        this.reason = reason;
    }

    public Object getOrderId() {
        return orderId;
    }

    public OrderEntry getEntry() {
        return entry;
    }

    public Attribute getAttribute() {
        return attribute;
    }

    public String getReason() {
        return reason;
    }
}
