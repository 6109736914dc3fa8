package norrivio.attribs;

import norrivio.StringAttribute;

/**
 * The option account of an order.
 */
public class OptionAcctAttrib extends StringAttribute {

    public static final OptionAcctAttrib INSTANCE = new OptionAcctAttrib();

    public OptionAcctAttrib() {
        super(3605, "OptionAcctAttrib", null, -1, "", trader.common.tag.Labels.OPTION_ACCOUNT);
    }

    /** Only one of the accounts the order may be given is taken (those the column's editor offers). */
    @Override
    public void validate(String text, jclient.Order order, Object context) throws trader.common.ValidationException {
        // The text is trimmed but not upper-cased, so an account code must match its case exactly.
        // The order must not be null.
        if (text == null || !trader.common.AccountChoices.getChoices(order, order.getContract(), order.getAccountCode(), true,
                true).contains(text.trim())) {
            throw new trader.common.ValidationException("OptionAcctAttrib is " + text + ": not an account of the user");
        }
    }
}
