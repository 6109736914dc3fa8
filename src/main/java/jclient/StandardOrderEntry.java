package jclient;

/**
 * The row of an ordinary order.
 */
public class StandardOrderEntry extends OrderEntry {

    /**
     * Adds nothing to the order entry; the order is passed straight through to it.
     */
    public StandardOrderEntry(Order order) {
        super(order);
    }
}
