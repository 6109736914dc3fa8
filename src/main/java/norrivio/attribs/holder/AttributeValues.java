package norrivio.attribs.holder;

import jclient.Order;

import norrivio.Attributes;

import syvivio.OrderType;

/**
 * Reads the values of an order that its attributes may override.
 */
public class AttributeValues {

    /** The route the order goes to: its instrument's route. */
    public static String getRoute(Order order, Attributes attributes) {
        // Null when the order has no instrument; the attributes are not consulted.
        return order.getInstrument() == null ? null : order.getInstrument().getRoute();
    }

    /** The open/close type of the order; '0' when none is set. */
    public static char getOcType(Order order, Attributes attributes) {
        return '0';
    }

    /** The order type held in the attributes, else the order's own type. */
    public static OrderType getOrderType(Order order, Attributes attributes) {
        OrderTypeHolder holder = attributes == null ? null : attributes.get(OrderTypeHolder.class);
        // Falls back to the order's own type when attributes are null, hold no OrderTypeHolder, or
        // hold one with no value.
        return holder != null && holder.getValue() != null ? holder.getValue() : order.getOrderType();
    }
}
