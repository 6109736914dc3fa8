/*
 * Base for attributes holding a String, where StringUtils.isEmpty decides what counts as no value.
 * It writes the value to a FIX tag and loads non-empty FIX values into a new instance of the
 * runtime class, which it adds to Attributes. It also copies, compares, formats and saves the raw
 * string. Text edits go through updateFromString, while applyString ignores its input.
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
import trader.common.tag.Labels;

public abstract class StringAttribute extends Attribute {
  /**
   * Null until set; isSet reports true while StringUtils.isEmpty accepts it.
   */
  private String m_val;

  public String getVal() {
    return m_val;
  }

  public void setVal(String val) {
    this.m_val = val;
  }

  protected StringAttribute(int id, String name, SelectorType selectorType, int fixTag, String defaultString) {
    // Uses Labels.DEFAULT as the label.
    this(id, name, selectorType, fixTag, defaultString, Labels.DEFAULT);
  }

  protected StringAttribute(int id, String name, SelectorType selectorType, int fixTag, String defaultString, Label label) {
    super(id, name, selectorType, fixTag, defaultString, label);
  }

  // true while the attribute holds no value
  @Override
  public final boolean isSet() {
    return (isValid(m_val));
  }

  protected final boolean isValid(String v) {
    // Returns true for the values StringUtils.isEmpty accepts; isSet treats these as no value and
    // loadFrom skips them.
    return StringUtils.isEmpty(v);
  }

  @Override
  public boolean isSameAs(Attribute attribute) {
    if (!(attribute instanceof StringAttribute))
      return false;
    // Compares through StringUtils.areEqual rather than equals, since m_val may be null.
    return StringUtils.areEqual(m_val, ((StringAttribute) attribute).m_val);
  }

  @Override
  public String toString() {
    return Util.className(this) + "=" + m_val;
  }

  @Override
  public void appendValue(Order order, StringBuffer buffer) {
    if (fixTag == -1) {
      return;
    }
    FixWriter.appendString(buffer, fixTag, m_val);
  }

  @Override
  public void loadFrom(FixParser parser, Attributes attributes, String s) throws AttributeException {

    if (fixTag == -1) {
      return;
    }
    if (isValid(s))
      return;

    try {
      // Needs an accessible no-arg constructor on the runtime class; reflection errors are wrapped
      // in AttributeException.
      StringAttribute copy = (StringAttribute) (this.getClass().newInstance());
      copy.setVal(s);
      attributes.add(copy);
    } catch (Exception e) {
      throw new AttributeException(e);
    }
  }

  @Override
  public final void copyFrom(Attribute from, MarketRules marketRules, Order order) {
    // The cast is unchecked, and the method is final, so every subclass copies the raw string.
    m_val = ((StringAttribute) from).m_val;
  }

  @Override
  public String format(MarketRules rules, Order order) {
    return m_val;
  }

  @Override
  public void applyString(String s, Order order, OrderType orderType) throws ValidationException {
  }

  @Override
  public boolean updateFromString(String s, MarketRules marketRules, Order order) throws ValidationException {

    String oldVal = m_val;
    m_val = s;

    // From null, the result follows StringUtils.isNotEmpty(s); otherwise any difference counts,
    // e.g. "abc" to null returns true.
    if (oldVal == null) {
      return StringUtils.isNotEmpty(s);
    } else {
      return !oldVal.equals(s);
    }
  }

  @Override
  public String toText(Order order) {
    return m_val;
  }

  @Override
  public void saveTo(ValueSource source, SaveTarget target, SaveContext context) throws BasketException {
    // Stores whatever string source yields, with no skip for empty values, unlike the sentinel
    // check in the numeric variants.
    context.getStore().putString(this.getClass(), source.readString());
  }

}
