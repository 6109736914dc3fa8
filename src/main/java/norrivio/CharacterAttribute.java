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

  protected CharacterAttribute(int attrId, String attrName, Selector attrSelector, int fixTagNum, String defaultText, FixTag attrLabel)
  {
    super(attrId, attrName, attrSelector, fixTagNum, defaultText, attrLabel);
  }

  @Override
  public final boolean isUnset()
  {
    return isUnsetChar(this.value);
  }

  /**
   * Subclasses can override this to treat more values as unset; isUnset and parseAttribute both
   * route through it.
   */
  protected boolean isUnsetChar(int ch)
  {
    return ch == 65535;
  }

  @Override
  public boolean isSameValue(Attribute other)
  {
    // Only the chars are compared, and any other attribute type yields false.
    return other instanceof CharacterAttribute ? this.value == ((CharacterAttribute) other).value :
           false;
  }

  @Override
  public String toString()
  {
    return Util.shortName(this) + "=" + this.value;
  }

  @Override
  public void appendTo(Order order, StringBuffer buffer)
  {
    // A fieldId of -1 means there is no FIX tag, so nothing is written in that case or while the
    // value is unset.
    if (this.fieldId != -1 && !isUnset())
    {
      FixWriter.appendField(buffer, this.fieldId, "" + this.value);
    }
  }

  @Override
  public void parseAttribute(FixMessage message, Attributes attributes, String text)
      throws AttributeParseException
  {
    if (this.fieldId == -1)
    {
      return;
    }
    // Only the first character counts, so "AB" gives 'A'. Empty text maps to the sentinel, and the
    // check below then returns without adding anything.
    char c = StringUtils.isEmpty(text) ? '\uffff' : text.charAt(0);
    if (isUnsetChar(c))
    {
      return;
    }
    try
    {
      // Needs a no-argument constructor on the concrete subclass, and any reflection failure is
      // wrapped in AttributeParseException.
      CharacterAttribute ca = (CharacterAttribute) getClass().newInstance();
      ca.setVal(c);
      attributes.add(ca);
    }
    catch (Exception e)
    {
      throw new AttributeParseException(e);
    }
  }

  @Override
  public final void copyFrom(Attribute other, MarketRules marketRules, Order order)
  {
    CharacterAttribute ca = (CharacterAttribute) other;
    setVal(ca.value);
  }

  @Override
  public String formatValue(MarketRules marketRules, Order order)
  {
    return isUnset() ? null : String.valueOf(this.value);
  }

  public char parseChar(String text)
      throws InvalidInputException
  {
    // Blank or whitespace-only text yields the unset sentinel, and text must not be null because
    // trim is called on it.
    char ch = '\uffff';
    text = text.trim();
    if (StringUtils.isNotEmpty(text))
    {
      try
      {
        ch = text.charAt(0);
      }
      catch (Exception e)
      {
        throw new InvalidInputException(e.toString());
      }
    }
    return ch;
  }

  @Override
  public final void setFromText(String text, Order order, OrderType orderType)
      throws InvalidInputException
  {
    // The parsed char goes only to applyValue, which is empty here, so this has an effect only in
    // subclasses that override it.
    applyValue(parseChar(text), order, orderType);
  }

  @Override
  public final boolean changeFromString(String text, MarketRules marketRules, Order order)
      throws InvalidInputException
  {
    // The old value is kept to report a change: with value 'B', text " B " returns false, while
    // empty text sets the sentinel and returns true.
    char ch = this.value;
    setVal(parseChar(text));

    return this.value != ch;
  }

  protected void applyValue(int charValue, Order order, OrderType orderType)
      throws InvalidInputException
  {
  }

  @Override
  public String toDisplayString(Order order)
  {
    return "" + this.value;
  }

  @Override
  public void readFrom(CompressedInput input, AttributesReader reader, ReadContext context)
      throws BasketReadException
  {
    String str = input.readString();

    int ch = StringUtils.isNotEmpty(str) ? str.charAt(0) : 65535;
    if (ch != 65535)
    {
      context.getDefaults().putChar(getClass(), (char) ch);
    }
  }
}
