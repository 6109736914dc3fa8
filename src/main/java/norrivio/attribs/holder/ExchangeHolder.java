/*
 * Holds as text the exchange an order is routed to, with attribute id and FIX field both 100.
 * copyFrom takes the text of another ExchangeHolder.
 */
package norrivio.attribs.holder;

import jclient.Order;

import jmarketrules.MarketRules;

import norrivio.Attribute;

/**
 * The attribute that holds the exchange an order is routed to.
 */
public class ExchangeHolder extends Attribute {

    private String value;

    public ExchangeHolder() {
        super(100, "ExchangeHolder", (feature.selector.Selector) null, 100, "", null);
    }

    public String getText() {
        return value;
    }

    public void setText(String value) {
        this.value = value;
    }

    @Override
    public void copyFrom(Attribute from, MarketRules marketRules, Order order) {
        // The unchecked cast throws ClassCastException for a source of another class.
        value = ((ExchangeHolder) from).value;
    }
}
