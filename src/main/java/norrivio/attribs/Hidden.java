package norrivio.attribs;

import norrivio.StringAttribute;

/**
 * Whether the order is hidden from the market: Y or N.
 */
public class Hidden extends StringAttribute {

    public static final Hidden ATTRIBUTE_ID = new Hidden();

    public Hidden() {
        super(3603, "Hidden", null, 6102, "", trader.common.tag.Labels.HIDDEN);
    }

    private static final java.util.List<String> VALUES = java.util.Arrays.asList("Y", "N");

    /** Only Y or N is taken. */
    @Override
    public void validate(String text, jclient.Order order, Object context) throws trader.common.ValidationException {
        // Trimmed and upper-cased before the check, so "n" passes; null fails.
        if (text == null || !VALUES.contains(text.trim().toUpperCase())) {
            throw new trader.common.ValidationException("Hidden is " + text + ": only Y or N");
        }
    }
}
