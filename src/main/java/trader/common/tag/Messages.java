package trader.common.tag;

/**
 * Messages shown to the user; the text is the name in words.
 */
public enum Messages implements Tag {
    /**
     * Every constant here gives its own text; a name in words is only used for constants without
     * one.
     */
    NO_BOOK("No windows are open."),
    FIRST_STAT("Estimates"), SECOND_STAT("High"), THIRD_STAT("Low"), FOURTH_STAT("Mean"), FIFTH_STAT("Median"),
    SIXTH_STAT("Std dev"), ACTUAL_VALUE("Actual"), ANNUAL_TITLE("Annual estimates"), CONSENSUS_TITLE("Consensus {0}"),
    SCALE_UNIT("millions"), QUARTER_PREFIX("Q"), ACTUAL_PREFIX("FY"), CURRENT("Current"), ONE_WEEK("1 week ago"),
    WEEKS("{0} weeks ago"), ONE_MONTH("1 month ago"), ONE_YEAR("1 year ago"), MONTHS("{0} months ago");

    private final String text;

    Messages() {
        this(null);
    }

    Messages(String text) {
        this.text = text;
    }

    /** The text with {0}, {1}... replaced by the values. */
    public String format(String[] values) {
        String result = getText();
        // Each {i} is replaced wherever it occurs, as plain text and not as a pattern. For
        // example, WEEKS with "3" gives "3 weeks ago". A null value throws.
        for (int i = 0; i < values.length; i++) {
            result = result.replace("{" + i + "}", values[i]);
        }
        return result;
    }

    /** The text shown: its own text, else the name in words. */
    @Override
    public String getText() {
        if (text != null) {
            return text;
        }
        String words = name().replace('_', ' ').toLowerCase();
        return Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }
}
