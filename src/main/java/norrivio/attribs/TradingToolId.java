package norrivio.attribs;

/**
 * The trading tool an order was entered with; orders of the restricted tools take no attached
 * orders.
 */
public final class TradingToolId {

    public static final String BOOK_TRADER = "BookTrader";
    public static final String ALGO_TRADER = "AlgoTrader";

    private TradingToolId() {
    }

    public static boolean isRestricted(String toolId) {
        return BOOK_TRADER.equals(toolId) || ALGO_TRADER.equals(toolId);
    }
}
