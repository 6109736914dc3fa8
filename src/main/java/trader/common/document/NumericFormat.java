package trader.common.document;

/**
 * Which numbers a numeric field accepts: decimals, and negative values.
 */
public class NumericFormat {
    private final boolean decimals;
    private final boolean negative;

    public NumericFormat(boolean decimals, boolean negative) {
        this.decimals = decimals;
        this.negative = negative;
    }

    /** Whether the text is a number of this format (or still empty). */
    public boolean accepts(String text) {
        // With decimals and negatives this gives "-?\d*(\.\d*)?", which takes "", "-", "1." and
        // "-2.5".
        String pattern = (negative ? "-?" : "") + (decimals ? "\\d*(\\.\\d*)?" : "\\d*");
        return text.matches(pattern);
    }
}
