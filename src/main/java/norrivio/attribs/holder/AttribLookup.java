package norrivio.attribs.holder;

import jclient.Order;

import norrivio.Attributes;

/**
 * Looks up an order's account flags among its attributes.
 */
public final class AttribLookup {

    /** The key the account flags are kept under. */
    public static final String ACCOUNT_FLAGS = "accountFlags";

    private AttribLookup() {
    }

    /** The order's account flags; 0 when none are kept. */
    public static int find(Order order, Attributes attributes) {
        Object flags = attributes.getValue(ACCOUNT_FLAGS);
        // Any value that is not an Integer, including null or a Long, reads as 0; the order is not
        // consulted.
        return flags instanceof Integer ? (Integer) flags : 0;
    }
}
