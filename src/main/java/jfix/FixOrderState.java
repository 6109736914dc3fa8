package jfix;

/**
 * State of an order: N while it is edited and not yet transmitted, then the states the order
 * server reports.
 */
public enum FixOrderState {
    N,
    NEW,
    PARTIALLY_FILLED,
    FILLED,
    CANCELLED,
    REJECTED;

    /**
     * True while the order is working at the server.
     */
    public boolean isActive() {
        // Only NEW and PARTIALLY_FILLED are active. NEW counts as active even though isSubmitted
        // is false for it.
        return this == NEW || this == PARTIALLY_FILLED;
    }

    /** True once the order has gone to the server; N and NEW are the states of an order being entered. */
    public boolean isSubmitted() {
        return this != N && this != NEW;
    }
}
