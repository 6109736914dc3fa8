/*
 * Holds one algorithmic-order parameter as free text under the given name. It has no FIX field,
 * and copyFrom takes the text of another AlgoAttribute.
 */
package norrivio.algo;

import jclient.Order;

import jmarketrules.MarketRules;

import norrivio.Attribute;

/**
 * A parameter of an algorithmic order: its name and text value.
 */
public class AlgoAttribute extends Attribute {

    private String value;

    public AlgoAttribute(String name) {
        // Every parameter shares id 420, so only the name tells them apart.
        super(420, name, (feature.selector.Selector) null, -1, "", null);
    }

    public String getText() {
        return value;
    }

    public void setText(String value) {
        this.value = value;
    }

    @Override
    public void copyFrom(Attribute from, MarketRules marketRules, Order order) {
        value = ((AlgoAttribute) from).value;
    }
}
