package syvivio;

/**
 * The prices an order carries.
 */
public enum OrderType$OrderPriceType {
    /**
     * Reordering the constants changes their ordinal() values and the order values() returns.
     */
    LIMIT_PRICE, STOP_PRICE, AUX_PRICE
}
