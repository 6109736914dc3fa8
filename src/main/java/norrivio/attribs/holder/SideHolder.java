package norrivio.attribs.holder;

import jclient.Order;

import jmarketrules.MarketRules;

import norrivio.Attribute;

/**
 * The attribute that holds the side of an order (BUY or SELL).
 */
public class SideHolder extends Attribute {

    private String value;

    /** True when an order of the side (buy '1', sell '2') can be placed on the contract. */
    public static boolean isCompatible(char side, jclient.Instrument contract) {
        // Only the side codes '1' and '2' pass, and only with a non-null contract; nothing else
        // about the contract is checked.
        return contract != null && (side == '1' || side == '2');
    }

    public SideHolder() {
        super(54, "SideHolder", (feature.selector.Selector) null, 54, "", null);
    }

    public String getText() {
        return value;
    }

    public void setText(String value) {
        this.value = value;
    }

    @Override
    public void copyFrom(Attribute from, MarketRules marketRules, Order order) {
        value = ((SideHolder) from).value;
    }
}
