/*
 * Holds the column chooser's group keys as ColumnType constants ranked 1 to 6. The private
 * constructor prevents creating instances.
 */
package jcolumn;

/**
 * Groups of columns in the column chooser.
 */
public final class ColumnGroup {

    public static final ColumnType MARKET_DATA = new ColumnType(1, "MarketData");
    public static final ColumnType HISTORICAL_DATA = new ColumnType(2, "HistoricalData");
    public static final ColumnType BOND = new ColumnType(3, "Bond");
    public static final ColumnType FIXED_INCOME = new ColumnType(4, "FixedIncome");
    /**
     * This ORDER is ranked 5 and is a separate object from ColumnCategory.ORDER, which is ranked
     * 1.
     */
    public static final ColumnType ORDER = new ColumnType(5, "Order");
    public static final ColumnType ORDER_ATTRIBUTES = new ColumnType(6, "OrderAttributes");

    private ColumnGroup() {
    }
}
