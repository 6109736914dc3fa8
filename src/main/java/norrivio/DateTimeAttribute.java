/*
 * Holds a DateTime as an order attribute, where null means unset. setVal stores a copy, and
 * equality goes through sameTime, which compares only millisecond instants. FIX text is read with
 * parseFix, while user text and basket data are read with parse(text, true). Parsing creates a new
 * instance of the runtime subclass by reflection, and readFrom stores its result as a per-class
 * default in the read context instead of setting this value.
 */
package norrivio;

import feature.selector.Selector;

import jbasket.AttributesReader;
import jbasket.BasketReadException;
import jbasket.ReadContext;

import jclient.Order;

import jfix.FixMessage;
import jfix.FixWriter;

import syvivio.OrderType;

import jmarketrules.MarketRules;

import jutils.CompressedInput;
import jutils.DateTime;
import jutils.StringUtils;

import mivalia.Util;

import trader.common.InvalidInputException;
import trader.common.tag.FixTag;

public class DateTimeAttribute
    extends Attribute
{
  public DateTime getVal()
  {
    return this.value;
  }

  public void setVal(DateTime dateTime)
  {
    // The copy keeps later changes to the caller's DateTime from reaching this attribute, and null
    // stays null.
    this.value = (dateTime == null ? null : dateTime.copy());
  }

  public DateTimeAttribute(int attrId, String attrName, Selector attrSelector, int fixTagNum, String defaultText, FixTag attrLabel)
  {
    super(attrId, attrName, attrSelector, fixTagNum, defaultText, attrLabel);
  }

  private DateTime value;

  @Override
  public void appendTo(Order order, StringBuffer buffer)
  {
    if (this.value == null) return;
    if (this.fieldId != -1)
    {
      FixWriter.appendField(buffer, this.fieldId, this.value.toFixString());
    }
  }

  @Override
  public void parseAttribute(FixMessage message, Attributes attributes, String text)
      throws AttributeParseException
  {
    if (StringUtils.isNotEmpty(text))
    {
      // Only a result that isNullValue accepts becomes a new attribute. The reflection step needs
      // a no-argument constructor, and empty text adds nothing.
      DateTime dt = DateTime.parseFix(text);
      if (!isNullValue(dt))
      {
        try
        {
          DateTimeAttribute attrib = (DateTimeAttribute) getClass().newInstance();
          attrib.setVal(dt);
          attributes.add(attrib);
        }
        catch (Exception e)
        {
          throw new AttributeParseException(e);
        }
      }
    }
  }

  @Override
  public boolean isUnset()
  {
    return isNullValue(this.value);
  }

  /**
   * Overridable, so subclasses can treat more values as unset; isUnset and parseAttribute both
   * rely on it.
   */
  protected boolean isNullValue(DateTime dt)
  {
    return dt == null;
  }

  @Override
  public boolean isSameValue(Attribute other)
  {
    // The cast is unchecked, so a different attribute type raises ClassCastException.
    return sameTime(this.value, ((DateTimeAttribute) other).value);
  }

  /**
   * Two nulls match, a null never matches a non-null, and otherwise only getTimeInMillis is
   * compared.
   */
  public boolean sameTime(DateTime first, DateTime second)
  {
    if (first == null)
    {
      if (second == null) return true;
      return false;
    }
    if (second == null)
    {
      return false;
    }

    long firstMillis = first.getTimeInMillis();
    long secondMillis = second.getTimeInMillis();
    return firstMillis == secondMillis;
  }

  @Override
  public void copyFrom(Attribute other, MarketRules marketRules, Order order)
  {
    DateTimeAttribute attrib = (DateTimeAttribute) other;
    setVal(attrib.value);
  }

  @Override
  public String formatValue(MarketRules marketRules, Order order)
  {
    if (this.value == null)
    {
      return null;
    }
    // A date-only value is formatted without its time part.
    if (this.value.isDateOnly())
    {
      return this.value.formatDate();
    }

    return this.value.formatDateTime();
  }

  @Override
  public boolean changeFromString(String text, MarketRules marketRules, Order order)
      throws InvalidInputException
  {
    DateTime dt = this.value;

    // The parsed object is assigned directly, not through setVal, so it is not copied. Empty text
    // clears the value, so clearing a set value returns true, while null to null returns false.
    this.value = (StringUtils.isNotEmpty(text) ? DateTime.parse(text, true) :
                  null);

    return !sameTime(this.value, dt);
  }

  /**
   * Intentionally empty, so setting this attribute from text through this path changes nothing.
   */
  @Override
  public void setFromText(String text, Order order, OrderType orderType)
      throws InvalidInputException
  {
  }

  @Override
  public String toDisplayString(Order order)
  {
    return this.value == null ? null : this.value.formatForDisplay();
  }

  @Override
  public void readFrom(CompressedInput input, AttributesReader reader,
                       ReadContext context)
      throws BasketReadException
  {
    String str = input.readString();
    // An empty string leaves the defaults untouched, and this.value is never changed here.
    if (StringUtils.isNotEmpty(str))
    {
      DateTime dt = DateTime.parse(str, true);
      context.getDefaults().putDateTime(getClass(), dt);
    }
  }

  @Override
  public String toString()
  {
    return Util.shortName(this) + "=" + (this.value == null ? null : this.value.toFixString());
  }
}
