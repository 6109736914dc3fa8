/*
 * Carries an order's conditions as an attribute with no FIX field, starting with an empty
 * ConditionList.
 */
package norrivio.attribs.holder;

import jclient.Order;

import jmarketrules.MarketRules;

import norrivio.Attribute;

import trader.order.condition.ConditionList;
import trader.order.condition.OrderCondition;

/**
 * The attribute that holds an order's conditions.
 */
public class ConditionListHolder extends Attribute {

    private ConditionList value = new ConditionList();

    public ConditionListHolder() {
        super(120, "Conditions", (feature.selector.Selector) null, -1, "", null);
    }

    public ConditionList getValue() {
        return value;
    }

    public void setValue(ConditionList value) {
        this.value = value;
    }

    @Override
    public void copyFrom(Attribute from, MarketRules marketRules, Order order) {
        // Starts from a fresh ConditionList and adds each of the source's conditions to it, rather
        // than taking the source's list object. The condition objects themselves are the same
        // instances in both.
        value = new ConditionList();
        for (OrderCondition c : ((ConditionListHolder) from).value.getConditions()) {
            value.getConditions().add(c);
        }
    }
}
