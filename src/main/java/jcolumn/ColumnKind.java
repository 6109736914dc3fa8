/*
 * Holds the ticker column kinds as ColumnType constants ranked 1 to 5 in declaration order; the
 * class cannot be instantiated.
 */
package jcolumn;

/**
 * Kinds of ticker columns.
 */
public final class ColumnKind {

    public static final ColumnType TICKER = new ColumnType(1, "Ticker");
    public static final ColumnType IMPLIED = new ColumnType(2, "Implied");
    public static final ColumnType HIGH = new ColumnType(3, "High");
    public static final ColumnType RATE = new ColumnType(4, "Rate");
    public static final ColumnType BOOLEAN = new ColumnType(5, "Boolean");

    private ColumnKind() {
    }
}
