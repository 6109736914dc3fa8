package norrivio.attribs;

import norrivio.StringAttribute;

/**
 * The option account of an order.
 */
public class OptionAcctAttrib extends StringAttribute {

    public static final OptionAcctAttrib INSTANCE = new OptionAcctAttrib();

    public OptionAcctAttrib() {
        super(3605, "OptionAcctAttrib", null, -1, "");
    }
}
