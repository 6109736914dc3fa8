package jcolumn;

/**
 * Keys of columns shown for underlyings, baskets and option values.
 */
public final class ColumnKeys {

    /**
     * Ranks 1 to 4 set the keys' order; the labels are their shown names.
     */
    public static final ColumnType PRICE = new ColumnType(1, "Price");
    public static final ColumnType UNDERLYING = new ColumnType(2, "Underlying");
    public static final ColumnType BASKET = new ColumnType(3, "Basket");
    public static final ColumnType TIME_VALUE = new ColumnType(4, "TimeValue");

    private ColumnKeys() {
    }
}
