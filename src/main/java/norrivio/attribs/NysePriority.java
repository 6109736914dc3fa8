package norrivio.attribs;

import norrivio.StringAttribute;

/**
 * Whether the order asks for NYSE priority: Y or N.
 */
public class NysePriority extends StringAttribute {

    public static final NysePriority INSTANCE = new NysePriority();

    public NysePriority() {
        super(3604, "NysePriority", null, -1, "", trader.common.tag.Labels.NYSE_PRIORITY);
    }

    private static final java.util.List<String> VALUES = java.util.Arrays.asList("Y", "N");

    /** Only Y or N is taken. */
    @Override
    public void validate(String text, jclient.Order order, Object context) throws trader.common.ValidationException {
        // Trimmed and upper-cased first, so " y" and "N " pass; null or any other text fails.
        if (text == null || !VALUES.contains(text.trim().toUpperCase())) {
            throw new trader.common.ValidationException("NysePriority is " + text + ": only Y or N");
        }
    }
}
