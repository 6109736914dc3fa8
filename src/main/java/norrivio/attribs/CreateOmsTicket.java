package norrivio.attribs;

import norrivio.StringAttribute;

/**
 * Whether an OMS ticket is created for the order: Y or N.
 */
public class CreateOmsTicket extends StringAttribute {

    public static final CreateOmsTicket ATTRIBUTE = new CreateOmsTicket();

    public CreateOmsTicket() {
        super(3602, "CreateOmsTicket", null, -1, "", trader.common.tag.Labels.CREATE_OMS_TICKET);
    }

    private static final java.util.List<String> VALUES = java.util.Arrays.asList("Y", "N");

    /** Only Y or N is taken. */
    @Override
    public void validate(String text, jclient.Order order, Object context) throws trader.common.ValidationException {
        // Case and surrounding spaces are ignored, so " y " passes, while null or empty fails. The
        // stored text is not normalised here.
        if (text == null || !VALUES.contains(text.trim().toUpperCase())) {
            throw new trader.common.ValidationException("CreateOmsTicket is " + text + ": only Y or N");
        }
    }
}
