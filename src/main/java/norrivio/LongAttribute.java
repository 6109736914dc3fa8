/*
 * Concrete attribute holding a long, with Long.MAX_VALUE standing for no value. It writes the
 * value to a FIX tag, loads parsed FIX values into a new instance added to Attributes, and formats
 * and saves the value. String input has no effect: applyString does nothing and updateFromString
 * always returns false.
 */
package norrivio;

import feature.selector.SelectorType;

import jbasket.SaveContext;
import jbasket.SaveTarget;
import jbasket.BasketException;

import jclient.Order;

import jfix.FixParser;
import jfix.FixWriter;

import syvivio.OrderType;

import jmarketrules.MarketRules;

import jutils.StringUtils;
import jutils.ValueSource;

import mivalia.Util;

import trader.common.ValidationException;
import trader.common.tag.Label;

public class LongAttribute extends Attribute {
  /**
   * Starts at the sentinel, so a fresh instance formats to null.
   */
  private long m_val = Long.MAX_VALUE;

  public long getVal() {
    return m_val;
  }

  public void setVal(long val) {
    this.m_val = val;
  }

  public LongAttribute(int id, String s, SelectorType selectorType, int fixTag, String defaultString, Label label) {
    super(id, s, selectorType, fixTag, defaultString, label);
  }

  @Override
  public void appendValue(Order order, StringBuffer buffer) {

    // A fixTag of -1 skips FIX output.
    if (fixTag == -1) {
      return;
    }
    FixWriter.appendLong(buffer, fixTag, m_val);
  }

  @Override
  public void loadFrom(FixParser parser, Attributes attributes, String s) throws AttributeException {

    if (fixTag == -1) {
      return;
    }
    // A parsed value equal to Long.MAX_VALUE is skipped, just like an absent field.
    long value = StringUtils.parseLong(s);
    if (isValid(value))
      return;
    try {
      // store the parsed value on a fresh copy
      LongAttribute copy = (LongAttribute) (this.getClass().newInstance());
      copy.setVal(value);
      attributes.add(copy);
    } catch (Exception e) {
      // Reflection needs an accessible no-arg constructor on the runtime class; any exception is
      // rethrown wrapped in AttributeException.
      throw new AttributeException(e);
    }
  }

  // true while the attribute holds no value
  @Override
  public boolean isSet() {
    return isValid(m_val);
  }

  // Long.MAX_VALUE marks "no value"
  protected boolean isValid(long v) {
    return v == Long.MAX_VALUE;
  }

  @Override
  public boolean isSameAs(Attribute attribute) {
    if (!(attribute instanceof LongAttribute))
      return false;
    return m_val == ((LongAttribute) attribute).m_val;
  }

  @Override
  public void copyFrom(Attribute from, MarketRules marketRules, Order order) {
    // The cast is unchecked, so from must be a LongAttribute.
    m_val = ((LongAttribute) from).m_val;
  }

  @Override
  public boolean updateFromString(String s, MarketRules marketRules, Order order) throws ValidationException {
    return false;
  }

  @Override
  public String format(MarketRules rules, Order order) {
    // isSet() is true for the sentinel, so an unset attribute formats to null; any other value
    // prints as plain digits, e.g. 42 gives "42".
    if (isSet())
      return null;
    else
      return String.valueOf(m_val);
  }

  @Override
  public String toText(Order order) {
    // Unlike format, this prints the sentinel as well, as "9223372036854775807".
    return "" + m_val;
  }

  @Override
  public void applyString(String s, Order order, OrderType orderType) throws ValidationException {
  }

  @Override
  public String toString() {
    return Util.className(this) + "=" + m_val;
  }

  @Override
  public void saveTo(ValueSource source, SaveTarget target, SaveContext context) throws BasketException {
    // Saves under the class key only when the value read is not the sentinel.
    long l = source.readLong();
    if (l != Long.MAX_VALUE)
      context.getStore().putLong(this.getClass(), l);
  }

}
