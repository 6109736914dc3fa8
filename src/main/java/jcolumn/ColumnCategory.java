package jcolumn;

/**
 * Categories of columns in the column chooser.
 */
public final class ColumnCategory {

    /**
     * The rank orders the categories; the label names each one.
     */
    public static final ColumnType ORDER = new ColumnType(1, "Order");
    public static final ColumnType PRICE = new ColumnType(2, "Price");
    public static final ColumnType OPTION = new ColumnType(3, "Option");

    private ColumnCategory() {
    }
}
