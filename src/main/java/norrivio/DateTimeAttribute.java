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

  public void setVal(DateTime paramrh)
  {
    // A copy is stored so that later changes to the caller's DateTime do not alter this attribute.
    this.value = (paramrh == null ? null : paramrh.copy());
  }

  public DateTimeAttribute(int paramInt1, String paramString1, Selector paramSelector, int paramInt2, String paramString2, FixTag paramTag)
  {
    super(paramInt1, paramString1, paramSelector, paramInt2, paramString2, paramTag);
  }

  private DateTime value;

  @Override
  public void appendTo(Order paramOrder, StringBuffer paramStringBuffer)
  {
    if (this.value == null) return;
    if (this.fieldId != -1)
    {
      FixWriter.appendField(paramStringBuffer, this.fieldId, this.value.toFixString());
    }
  }

  @Override
  public void parseAttribute(FixMessage paramFixMessage, Attributes paramAttributes, String paramString)
      throws AttributeParseException
  {
    if (StringUtils.isNotEmpty(paramString))
    {
      DateTime dt = DateTime.parseFix(paramString);
      // Subclasses can widen isNullValue, so a parsed value it rejects adds no attribute.
      if (!isNullValue(dt))
      {
        try
        {
          DateTimeAttribute attrib = (DateTimeAttribute) getClass().newInstance();
          attrib.setVal(dt);
          paramAttributes.add(attrib);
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

  protected boolean isNullValue(DateTime dt)
  {
    return dt == null;
  }

  @Override
  public boolean isSameValue(Attribute paramAttribute)
  {
    // Throws ClassCastException when the other attribute is not a DateTimeAttribute.
    return sameTime(this.value, ((DateTimeAttribute) paramAttribute).value);
  }

  /**
   * Two nulls count as the same and one null as different; otherwise instants are compared in
   * milliseconds, so equal times with differing date-only flags still match.
   */
  public boolean sameTime(DateTime paramrh1, DateTime paramrh2)
  {
    if (paramrh1 == null)
    {
      if (paramrh2 == null) return true;
      return false;
    }
    if (paramrh2 == null)
    {
      return false;
    }

    long l1 = paramrh1.getTimeInMillis();
    long l2 = paramrh2.getTimeInMillis();
    return l1 == l2;
  }

  @Override
  public void copyFrom(Attribute paramAttribute, MarketRules paramMarketRules, Order paramOrder)
  {
    DateTimeAttribute attrib = (DateTimeAttribute) paramAttribute;
    setVal(attrib.value);
  }

  @Override
  public String formatValue(MarketRules paramMarketRules, Order paramOrder)
  {
    if (this.value == null)
    {
      return null;
    }
    // Date-only values are formatted without a time part.
    if (this.value.isDateOnly())
    {
      return this.value.formatDate();
    }

    return this.value.formatDateTime();
  }

  @Override
  public boolean changeFromString(String paramString, MarketRules paramMarketRules, Order paramOrder)
      throws InvalidInputException
  {
    DateTime dt = this.value;

    // Unlike setVal, this stores the parsed value without copying it; an empty string clears it.
    this.value = (StringUtils.isNotEmpty(paramString) ? DateTime.parse(paramString, true) :
                  null);

    return !sameTime(this.value, dt);
  }

  /**
   * This method ignores its input and leaves the value unchanged.
   */
  @Override
  public void setFromText(String paramString, Order paramOrder, OrderType paramOrderType)
      throws InvalidInputException
  {
  }

  @Override
  public String toDisplayString(Order paramOrder)
  {
    return this.value == null ? null : this.value.formatForDisplay();
  }

  @Override
  public void readFrom(CompressedInput paramCompressedInputInterface, AttributesReader paramAttributesReader,
                       ReadContext paramTag)
      throws BasketReadException
  {
    String str = paramCompressedInputInterface.readString();
    if (StringUtils.isNotEmpty(str))
    {
      // A non-empty string is stored as the default for this class, and nothing is stored for
      // empty input.
      DateTime dt = DateTime.parse(str, true);
      paramTag.getDefaults().putDateTime(getClass(), dt);
    }
  }

  @Override
  public String toString()
  {
    return Util.shortName(this) + "=" + (this.value == null ? null : this.value.toFixString());
  }
}
