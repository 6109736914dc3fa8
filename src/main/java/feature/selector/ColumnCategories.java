package feature.selector;

/**
 * The categories of the quote and order columns.
 */
public final class ColumnCategories {

    /**
     * These are compared by identity, because ColumnCategory defines no equals.
     */
    public static final ColumnCategory ORDER_PRICE = new ColumnCategory("Order price");
    public static final ColumnCategory BOND_YIELD = new ColumnCategory("Bond yield");
    public static final ColumnCategory MARKET_DATA = new ColumnCategory("Market data");

    private ColumnCategories() {
    }
}
