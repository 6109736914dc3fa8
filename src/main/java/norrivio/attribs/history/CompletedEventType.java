package norrivio.attribs.history;

/**
 * What completed an order.
 */
public enum CompletedEventType {
    /**
     * Ordinals follow declaration order, so reordering changes ordinal() and compareTo results.
     */
    FILLED, CANCELLED, EXPIRED, REJECTED
}
