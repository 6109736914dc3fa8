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

    /** Tools whose orders show their offsets (above/below the market). */
    public static boolean isSupported(String toolId) {
        // A null tool is neither supported nor restricted. Any tool other than the two restricted
        // ones is supported.
        return toolId != null && !isRestricted(toolId);
    }

    public static boolean isRestricted(String toolId) {
        return BOOK_TRADER.equals(toolId) || ALGO_TRADER.equals(toolId);
    }
}
