package norrivio.attribs;

import norrivio.StringAttribute;

/**
 * Whether an OMS ticket is created for the order: Y or N.
 */
public class CreateOmsTicket extends StringAttribute {

    public static final CreateOmsTicket ATTRIBUTE = new CreateOmsTicket();

    public CreateOmsTicket() {
        super(3602, "CreateOmsTicket", null, -1, "");
    }
}
