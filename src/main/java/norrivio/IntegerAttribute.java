/*
 * Keeps one int for an order attribute, with Integer.MAX_VALUE meaning unset. That sentinel makes
 * isUnset true and formatValue return null, and copyFrom carries it over like any other number.
 */
package norrivio;

import feature.selector.Selector;

import jclient.Order;

import jfix.FixWriter;

import jmarketrules.MarketRules;

import trader.common.tag.FixTag;

/**
 * Attribute holding one int, with Integer.MAX_VALUE as the "no value" sentinel.
 */
public class IntegerAttribute extends Attribute {

    /**
     * Starts unset, so a new attribute reports isUnset() until setIntValue stores another number.
     */
    private int value = Integer.MAX_VALUE;

    protected IntegerAttribute(int id, String name, Selector selector, int fieldId, boolean editable, String defaultString, FixTag tag) {
        super(id, name, selector, fieldId, defaultString, tag);
    }

    public int getIntValue() {
        return value;
    }

    public void setIntValue(int value) {
        this.value = value;
    }

    @Override
    public boolean isUnset() {
        return value == Integer.MAX_VALUE;
    }

    @Override
    public boolean isSameValue(Attribute attribute) {
        // Equal only to another IntegerAttribute with the same int, so two unset attributes count
        // as the same.
        return attribute instanceof IntegerAttribute && ((IntegerAttribute) attribute).value == value;
    }

    @Override
    public void appendTo(Order order, StringBuffer buffer) {
        // A fieldId of -1 means the attribute has no FIX field, so nothing is appended.
        if (fieldId != -1) {
            FixWriter.appendField(buffer, fieldId, String.valueOf(value));
        }
    }

    @Override
    public void copyFrom(Attribute from, MarketRules marketRules, Order order) {
        // The unchecked cast throws ClassCastException for a source of another class.
        value = ((IntegerAttribute) from).value;
    }

    @Override
    public String formatValue(MarketRules rules, Order order) {
        return isUnset() ? null : String.valueOf(value);
    }
}
