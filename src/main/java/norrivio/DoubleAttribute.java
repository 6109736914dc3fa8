/*
 * Base for order attributes that hold a double, with Double.MAX_VALUE standing for no value. It
 * writes the value to a FIX tag, formats it for display, saves it to basket data, and reads it
 * back from FIX fields and from user text. applyString passes text through parseValue and then
 * hands the result to the subclass's applyValue. loadFrom leaves the receiving instance untouched:
 * it adds a new instance of the runtime class, carrying the parsed value, to the given Attributes.
 * Both formatting paths return null for the sentinel before any rules are consulted.
 */
package norrivio;

import feature.selector.SelectorType;

import java.text.DecimalFormat;

import jbasket.BasketException;
import jbasket.SaveContext;
import jbasket.SaveTarget;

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

public abstract class DoubleAttribute extends Attribute {
  /**
   * Prints at least two and at most eight decimals with no grouping, e.g. 1.5 gives "1.50" and
   * 0.123456789 gives "0.12345679".
   */
  public static final DecimalFormat FORMATTER = new DecimalFormat("#0.00######");
  /**
   * Starts at the sentinel, so a new instance reports isSet() as true and formats to null.
   */
  private double m_val = Double.MAX_VALUE;

  public double getVal() {
    return m_val;
  }

  public void setVal(double val) {
    this.m_val = val;
  }

  /**
   * Receives parseValue's result, which is Double.MAX_VALUE for blank input, so implementations
   * can be handed the no-value case.
   */
  protected abstract void applyValue(double v, Order ord, OrderType type) throws ValidationException;

  protected DoubleAttribute(int id, String name, SelectorType selectorType, int fixTag, String defaultString, Label label) {
    super(id, name, selectorType, fixTag, defaultString, label);
  }

  // true while the attribute holds no value
  @Override
  public final boolean isSet() {
    return (isValid(m_val));
  }

  // Double.MAX_VALUE marks "no value"
  protected final boolean isValid(double v) {
    return v == Double.MAX_VALUE;
  }

  @Override
  public boolean isSameAs(Attribute attribute) {
    if (!(attribute instanceof DoubleAttribute)) {
      return false;
    }
    // Uses exact == comparison, so two unset attributes compare equal because both hold
    // Double.MAX_VALUE.
    return m_val == ((DoubleAttribute) attribute).m_val;

  }

  @Override
  public String toString() {
    return Util.className(this) + "=" + m_val;
  }

  @Override
  public void appendValue(Order order, StringBuffer buffer) {
    // A fixTag of -1 writes nothing to the buffer.
    if (fixTag == -1) {
      return;
    }
    FixWriter.appendDouble(buffer, fixTag, m_val);

  }

  @Override
  public void loadFrom(FixParser parser, Attributes attributes, String s) throws AttributeException {
    if (fixTag == -1) {
      return;
    }
    double value = FixParser.parseDouble(s);
    // A parsed value equal to the sentinel adds nothing to attributes.
    if (isValid(value))
      return;

    try {
      // store the parsed value on a fresh copy
      DoubleAttribute copy = (DoubleAttribute) (this.getClass().newInstance());
      copy.setVal(value);
      attributes.add(copy);
    } catch (Exception e) {
      // Class.newInstance needs an accessible no-arg constructor on the runtime class; any
      // reflection failure is rethrown wrapped in AttributeException.
      throw new AttributeException(e);
    }
  }

  @Override
  public void copyFrom(Attribute from, MarketRules marketRules, Order order) {
    // The cast is unchecked, so passing anything other than a DoubleAttribute throws
    // ClassCastException.
    m_val = ((DoubleAttribute) from).m_val;
  }

  @Override
  public String format(MarketRules rules, Order order) {
    if (m_val == Double.MAX_VALUE)
      return null;
    // If the rules, the order or its contract is missing, FORMATTER is used; otherwise the rules
    // format the value as a price for the order's contract.
    if (rules == null || order == null || order.getContract() == null)
      return FORMATTER.format(m_val);
    else
      return rules.formatPrice(m_val, order.getContract());
  }

  protected final String formatValue(MarketRules rules) {
    // if attribute has no value
    double value = getVal();
    if (value == Double.MAX_VALUE)
      return null;

    // Values the rules mark as special are returned from formatSpecial as is, with no multiplier
    // applied.
    boolean isPercentage = rules.hasSpecialFormat(value);
    if (isPercentage)
      return rules.formatSpecial(value);

    // scale by the rules' display multiplier
    int base = rules.getDisplayMultiplier();
    // A multiplier of 0 leaves the value unscaled; e.g. base 100 turns 0.25 into 25 and prints
    // "25.00".
    if (base != 0)
      value *= base;
    return FORMATTER.format(value);

  }

  /**
   * Static variant for any amount: special values go through formatSpecialForOrder with the given
   * order; other values get the same scaling and FORMATTER output as the instance version.
   */
  public final static String formatValue(MarketRules rules, double amount, Order order) {
    // if attribute has no value
    if (amount == Double.MAX_VALUE)
      return null;

    boolean isPercentage = rules.hasSpecialFormat(amount);
    if (isPercentage)
      return rules.formatSpecialForOrder(amount, order);

    // scale by the rules' display multiplier
    int base = rules.getDisplayMultiplier();
    if (base != 0)
      amount *= base;
    return FORMATTER.format(amount);

  }

  protected double parseValue(String s, Order ord) throws ValidationException {
    // trim runs before the emptiness check, so a null s throws NullPointerException here.
    s = s.trim();
    double retVal = Double.MAX_VALUE;
    // Blank input returns the sentinel, which clears the value wherever the result is stored.
    if (!StringUtils.isNotEmpty(s))
      return retVal;
    try {
      retVal = Double.parseDouble(s);
    } catch (Exception ex) {
      // A parse failure such as "1,5" becomes a ValidationException carrying the exception text.
      throw new ValidationException(ex.toString());
    }
    return retVal;
  }

  @Override
  public final void applyString(String s, Order order, OrderType orderType) throws ValidationException {
    double val = parseValue(s, order);
    applyValue(val, order, orderType);
  }

  @Override
  public final boolean updateFromString(String s, MarketRules marketRules, Order order) throws ValidationException {
    // if value changes
    double oldVal = m_val;
    m_val = parseValue(s, order);
    // Change is judged by exact comparison, so blank input on an unset attribute returns false.
    return m_val != oldVal;
  }

  @Override
  public String toText(Order order) {
    return "" + m_val;
  }

  @Override
  public void saveTo(ValueSource source, SaveTarget target, SaveContext context) throws BasketException {
    // Reads one double from source and stores it under this class only when it isn't the sentinel.
    double v = source.readDouble();
    if (v != Double.MAX_VALUE)
      context.getStore().putDouble(this.getClass(), v);
  }

}
