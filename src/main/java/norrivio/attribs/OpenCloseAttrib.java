package norrivio.attribs;

import norrivio.StringAttribute;

/**
 * Whether an option order opens or closes a position: O or C.
 */
public class OpenCloseAttrib extends StringAttribute {

    public static final OpenCloseAttrib INSTANCE = new OpenCloseAttrib();

    public OpenCloseAttrib() {
        super(3606, "OpenClose", null, 77, "", trader.common.tag.Labels.OPEN_CLOSE);
    }

    /** Open/close applies to orders of options. */
    public static boolean isApplicable(jclient.Order order, Object details) {
        // False for a null order or a null contract, so callers need no null checks of their own.
        return order != null && order.getContract() != null && order.getContract().getItemType() == jfix.ItemType.OPTION;
    }

    private static final java.util.List<String> VALUES = java.util.Arrays.asList("O", "C");

    /** Only O or C is taken. */
    @Override
    public void validate(String text, jclient.Order order, Object context) throws trader.common.ValidationException {
        // Accepts only the letters O and C, in either case and with spaces around; null or empty
        // text fails.
        if (text == null || !VALUES.contains(text.trim().toUpperCase())) {
            throw new trader.common.ValidationException("OpenCloseAttrib is " + text + ": only O or C");
        }
    }
}
