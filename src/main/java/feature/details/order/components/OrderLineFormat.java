package feature.details.order.components;

/**
 * How much an order line shows: the short or the long form.
 */
public enum OrderLineFormat {
    /**
     * Two forms only: short and long.
     */
    SHORT, LONG
}
