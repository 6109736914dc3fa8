package norrivio.attribs;

import norrivio.StringAttribute;

/**
 * Whether the order is hidden from the market: Y or N.
 */
public class Hidden extends StringAttribute {

    public static final Hidden ATTRIBUTE_ID = new Hidden();

    public Hidden() {
        super(3603, "Hidden", null, 6102, "");
    }
}
