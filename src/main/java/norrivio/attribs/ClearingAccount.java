package norrivio.attribs;

import norrivio.StringAttribute;

/**
 * The clearing account of an order.
 */
public class ClearingAccount extends StringAttribute {

    public static final ClearingAccount INSTANCE = new ClearingAccount();

    public ClearingAccount() {
        super(3601, "ClearingAccount", null, 440, "", trader.common.tag.Labels.CLEARING_ACCOUNT);
    }

    /** An order's clearing account may be changed while the order is not yet sent. */
    public boolean isEditableFor(jclient.Order order) {
        // A null order is never editable; otherwise the base class's rule decides.
        return order != null && isEditable(order);
    }
}
