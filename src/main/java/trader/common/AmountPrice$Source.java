package trader.common;

/**
 * Where the price of an amount comes from.
 */
public enum AmountPrice$Source {
    /**
     * UNKNOWN is the source OrderPrice.NONE carries when there is no price.
     */
    UNKNOWN, MARKET_PRICE, LIMIT_PRICE, TRIGGER_PRICE, STOP_PRICE, AUX_PRICE
}
