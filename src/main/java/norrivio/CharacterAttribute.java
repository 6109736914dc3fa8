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
import jutils.StringUtils;

import mivalia.Util;

import trader.common.InvalidInputException;
import trader.common.tag.FixTag;

public abstract class CharacterAttribute
    extends Attribute
{
  private char value = 65535;

  public char getVal()
  {
    return this.value;
  }

  public void setVal(char c)
  {
    this.value = c;
  }

  protected CharacterAttribute(int paramInt, String paramString1, Selector paramSelector, int paramInt2, String paramString2, FixTag paramTag)
  {
    super(paramInt, paramString1, paramSelector, paramInt2, paramString2, paramTag);
  }

  @Override
  public final boolean isUnset()
  {
    return isUnsetChar(this.value);
  }

  protected boolean isUnsetChar(int ch)
  {
    return ch == 65535;
  }

  @Override
  public boolean isSameValue(Attribute paramAttribute)
  {
    return paramAttribute instanceof CharacterAttribute ? this.value == ((CharacterAttribute) paramAttribute).value :
           false;
  }

  @Override
  public String toString()
  {
    return Util.shortName(this) + "=" + this.value;
  }

  @Override
  public void appendTo(Order paramOrder, StringBuffer paramStringBuffer)
  {
    if (this.fieldId != -1 && !isUnset())
    {
      FixWriter.appendField(paramStringBuffer, this.fieldId, "" + this.value);
    }
  }

  @Override
  public void parseAttribute(FixMessage paramFixMessage, Attributes paramAttributes, String paramString)
      throws AttributeParseException
  {
    if (this.fieldId == -1)
    {
      return;
    }
    // An empty string maps to the unset marker, so no attribute is added for it.
    char c = StringUtils.isEmpty(paramString) ? '\uffff' : paramString.charAt(0);
    if (isUnsetChar(c))
    {
      return;
    }
    try
    {
      // A new instance of the concrete subclass is added, which requires a public no-argument
      // constructor; failure is wrapped in AttributeParseException.
      CharacterAttribute ca = (CharacterAttribute) getClass().newInstance();
      ca.setVal(c);
      paramAttributes.add(ca);
    }
    catch (Exception e)
    {
      throw new AttributeParseException(e);
    }
  }

  @Override
  public final void copyFrom(Attribute paramAttribute, MarketRules paramMarketRules, Order paramOrder)
  {
    CharacterAttribute ca = (CharacterAttribute) paramAttribute;
    setVal(ca.value);
  }

  @Override
  public String formatValue(MarketRules paramMarketRules, Order paramOrder)
  {
    return isUnset() ? null : String.valueOf(this.value);
  }

  public char parseChar(String paramString)
      throws InvalidInputException
  {
    char ch = '\uffff';
    // Throws on null input; only the first character after trimming is kept, and blank input
    // yields the unset marker.
    paramString = paramString.trim();
    if (StringUtils.isNotEmpty(paramString))
    {
      try
      {
        ch = paramString.charAt(0);
      }
      catch (Exception localException)
      {
        throw new InvalidInputException(localException.toString());
      }
    }
    return ch;
  }

  @Override
  public final void setFromText(String paramString, Order paramOrder, OrderType paramOrderType)
      throws InvalidInputException
  {
    applyValue(parseChar(paramString), paramOrder, paramOrderType);
  }

  @Override
  public final boolean changeFromString(String paramString, MarketRules paramMarketRules, Order paramOrder)
      throws InvalidInputException
  {
    char ch = this.value;
    setVal(parseChar(paramString));

    // Returns true only if the stored char really changed; the value is assigned even when
    // unchanged.
    return this.value != ch;
  }

  protected void applyValue(int paramInt, Order paramOrder, OrderType paramOrderType)
      throws InvalidInputException
  {
  }

  @Override
  public String toDisplayString(Order paramOrder)
  {
    return "" + this.value;
  }

  @Override
  public void readFrom(CompressedInput paramCompressedInputInterface, AttributesReader paramAttributesReader, ReadContext paramTag)
      throws BasketReadException
  {
    String str = paramCompressedInputInterface.readString();

    // Only the first character counts, and an unset value stores no default.
    int ch = StringUtils.isNotEmpty(str) ? str.charAt(0) : 65535;
    if (ch != 65535)
    {
      paramTag.getDefaults().putChar(getClass(), (char) ch);
    }
  }
}
