package feature.company.fundamentals.ui;

/**
 * How a statement row is drawn: totals in bold, grand totals set apart by blank rows.
 */
enum RowStyle {
    /**
     * GRAND_TOTAL gets a blank row before and after, TOTAL only after, and SUBTOTAL is only bold.
     */
    NORMAL(false, false, false),
    SUBTOTAL(true, false, false),
    TOTAL(true, false, true),
    GRAND_TOTAL(true, true, true);

    private final boolean bold;
    private final boolean spacerBefore;
    private final boolean spacerAfter;

    RowStyle(boolean bold, boolean spacerBefore, boolean spacerAfter) {
        this.bold = bold;
        this.spacerBefore = spacerBefore;
        this.spacerAfter = spacerAfter;
    }

    boolean isBold() {
        return bold;
    }

    boolean hasSpacerBefore() {
        return spacerBefore;
    }

    boolean hasSpacerAfter() {
        return spacerAfter;
    }
}
