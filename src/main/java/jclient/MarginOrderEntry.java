package jclient;

/**
 * The row of a margin order.
 */
public class MarginOrderEntry extends OrderEntry {

    /**
     * Adds nothing to OrderEntry; only the type sets a margin order apart.
     */
    public MarginOrderEntry(Order order) {
        super(order);
    }
}
