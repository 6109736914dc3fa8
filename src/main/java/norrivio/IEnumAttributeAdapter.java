/*
 * Generic base for attributes that hold one object of type T through ValueHolder, with null
 * meaning no value. Copying, comparison and display act on that value. FIX writing and loading,
 * string input and saving are empty bodies, and getValues returns null, so subclasses that need
 * any of these must override them.
 */
package norrivio;

import feature.selector.SelectorType;

import norrivio.attribs.history.CompletedEventType;

import jbasket.SaveContext;
import jbasket.SaveTarget;
import jbasket.BasketException;

import jclient.Order;

import jfix.FixParser;

import syvivio.OrderTypeContext;
import syvivio.OrderType;

import jmarketrules.MarketRules;

import jutils.StringUtils;
import jutils.ValueSource;

import trader.common.ValidationException;
import trader.common.tag.Label;

public abstract class IEnumAttributeAdapter<T> extends Attribute implements ValueHolder<T> {

  /**
   * Null until setValue or copyFrom assigns it.
   */
  private T m_value;

  public IEnumAttributeAdapter(int id, String s, SelectorType selectorType, int fixTag, String defaultString, Label label) {
    super(id, s, selectorType, fixTag, defaultString, label);
  }

  @Override
  public void appendValue(Order order, StringBuffer buffer) {
  }

  @Override
  public void loadFrom(FixParser parser, Attributes attributes, String s) throws AttributeException {
  }

  @Override
  public void copyFrom(Attribute from, MarketRules marketRules, Order order) {
    // A source that is not a ValueHolder leaves the current value unchanged; the cast is
    // unchecked, so a holder of another element type is accepted here too.
    if (from instanceof ValueHolder) {
      @SuppressWarnings("unchecked")
      ValueHolder<T> holder = (ValueHolder<T>) from;
      m_value = holder.getValue();
    }
  }

  // true while the attribute holds no value
  @Override
  public boolean isSet() {
    return isNull(m_value);
  }

  @Override
  public boolean isSameAs(Attribute attribute) {
    if (this == attribute) {
      return true;
    } else if (attribute == null) {
      return false;
    } else if (attribute instanceof ValueHolder) {
      // Compares values through StringUtils.areEqual against any ValueHolder, not only instances
      // of this class.
      return StringUtils.areEqual(m_value, ((ValueHolder<?>) attribute).getValue());
    } else {
      return false;
    }
  }

  @Override
  public String format(MarketRules marketRules, Order order) {
    return describe(m_value);
  }

  @Override
  public T[] getValues(Order o, Attributes attributes, OrderTypeContext orderTypeContext) {
    return null;
  }

  @Override
  public void applyString(String s, Order order, OrderType orderType) throws ValidationException {

  }

  @Override
  public boolean updateFromString(String s, MarketRules marketRules, Order order) throws ValidationException {
    return false;
  }

  @Override
  public String toText(Order order) {
    return describe(m_value);
  }

  @Override
  public void saveTo(ValueSource source, SaveTarget target, SaveContext context) throws BasketException {

  }

  @Override
  public T getValue() {
    return m_value;
  }

  @Override
  public void setValue(T value) {
    m_value = value;
  }

  /**
   * Both format and toText go through describe, so overriding it changes both outputs.
   */
  public String describe(T t) {
    return StringUtils.toDisplayString(t);
  }

  @Override
  public boolean isNull(T t) {
    return t == null;
  }

  @Override
  public String toString() {
    return this.getClass().getSimpleName() + ":" + m_value;
  }

}
