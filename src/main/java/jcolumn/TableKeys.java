package jcolumn;

/**
 * Keys of the tables whose columns are listed.
 */
public final class TableKeys {

    public static final ColumnType MARKET_DATA = new ColumnType(1, "MarketData");

    /**
     * Holds constants only, and the private constructor keeps it from being created.
     */
    private TableKeys() {
    }
}
