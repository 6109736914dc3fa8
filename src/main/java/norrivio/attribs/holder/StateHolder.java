/*
 * Keeps an order's state as text under attribute id 39, which it also uses as its FIX field.
 * copyFrom copies the text, null included, from another StateHolder.
 */
package norrivio.attribs.holder;

import jclient.Order;

import jmarketrules.MarketRules;

import norrivio.Attribute;

/**
 * The attribute that holds the state of an order.
 */
public class StateHolder extends Attribute {

    /**
     * Null until setText or copyFrom sets it.
     */
    private String value;

    public StateHolder() {
        super(39, "StateHolder", (feature.selector.Selector) null, 39, "", null);
    }

    public String getText() {
        return value;
    }

    public void setText(String value) {
        this.value = value;
    }

    @Override
    public void copyFrom(Attribute from, MarketRules marketRules, Order order) {
        value = ((StateHolder) from).value;
    }
}
