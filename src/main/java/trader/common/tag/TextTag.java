/*
 * Gives the texts of order-row cells as enum constants, each carrying the fixed string passed to
 * its constructor, which getText and toString both return.
 */
package trader.common.tag;

/**
 * Texts of the order rows' cells.
 */
public enum TextTag implements Tag {
    MODE_LABEL("Mode"), OFFSET_BELOW("below"), OFFSET_ABOVE("above"), RELATIVE_LABEL("Rel"),
    NO_THRESHOLD("No threshold"), THRESHOLD("Threshold"), IPOstrict("IPO"), busypat("Risk qty"),
    BOLD_PREFIX("= "), STATUS_LABEL("Lmt"), PRICE_HINT("Price"), STOP_PRICE_LABEL("Stop price"),
    STOP_LABEL("Stop"), HIDDEN_LABEL("Hidden"), TRIGGER_LABEL("Trigger"), ORDER_STATUS("Status"),
    PENDING_STATUS("Pending"), DETAIL_LABEL("Details"), VALUE_HINT("Value");

    private final String text;

    /**
     * Every constant passes a string, so there is no name-derived fallback here.
     */
    TextTag(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        // A constant shown where toString is used, such as string concatenation, reads e.g. "Stop
        // price" rather than STOP_PRICE_LABEL.
        return text;
    }
}
