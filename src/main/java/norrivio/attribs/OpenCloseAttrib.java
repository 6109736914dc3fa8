package norrivio.attribs;

import norrivio.StringAttribute;

/**
 * Whether an option order opens or closes a position: O or C.
 */
public class OpenCloseAttrib extends StringAttribute {

    public static final OpenCloseAttrib INSTANCE = new OpenCloseAttrib();

    public OpenCloseAttrib() {
        super(3606, "OpenClose", null, 77, "");
    }

    /** Open/close applies to orders of options. */
    public static boolean isApplicable(jclient.Order order, Object details) {
        return order != null && order.getContract() != null && order.getContract().getItemType() == jfix.ItemType.OPTION;
    }
}
