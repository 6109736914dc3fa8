package norrivio;

import jclient.Order;

import jmarketrules.MarketRules;

import trader.common.tag.Label;
import trader.common.tag.Tag;

/**
 * An attribute that is on or off, shown with its caption; every one made is listed in
 * {@link Attributes#ALL}.
 */
public class BooleanAttribute extends Attribute {

    private final Tag caption;
    private boolean value;

    /**
     * Each instance made stays listed in Attributes.ALL, which is never pruned here. The field id
     * equals the id.
     */
    public BooleanAttribute(int id, String name, Label label) {
        super(id, name, (feature.selector.Selector) null, id, "false", label);
        this.caption = label;
        Attributes.ALL.add(this);
    }

    public Tag getCaption() {
        return caption;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    @Override
    public void copyFrom(Attribute from, MarketRules marketRules, Order order) {
        // A source of another class leaves the value unchanged instead of throwing.
        if (from instanceof BooleanAttribute) {
            value = ((BooleanAttribute) from).value;
        }
    }
}
