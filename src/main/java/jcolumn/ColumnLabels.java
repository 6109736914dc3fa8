package jcolumn;

/**
 * Keys of single columns that are their own group.
 */
public final class ColumnLabels {

    /**
     * Ranks 1 to 4 order these single-column keys; the labels are their names.
     */
    public static final ColumnType LOW = new ColumnType(1, "Low");
    public static final ColumnType MARK_PRICE = new ColumnType(2, "MarkPrice");
    public static final ColumnType MARKET_SCANNER = new ColumnType(3, "MarketScanner");
    public static final ColumnType MODEL_IV = new ColumnType(4, "ModelIv");

    private ColumnLabels() {
    }
}
