package norrivio;

import feature.selector.Selector;

import jclient.Instrument;
import jclient.Order;
import jclient.OrderCreator;

import jextend.ValidationException;

import jmarketrules.MarketRules;

import jutils.StringUtils;

import trader.common.tag.FixTag;

public abstract class AbstractAPIIntegerAttribute
    extends IntegerAttribute
    implements ApiAttribute
{
  // The boolean argument is ignored; the superclass always receives false.
  protected AbstractAPIIntegerAttribute(int attrId, String attrName, Selector attrSelector, int fixTagNum, boolean editable, String defaultText, FixTag attrLabel)
  {
    super(attrId, attrName, attrSelector, fixTagNum, false, defaultText, attrLabel);
  }

  @Override
  public String formatValue(MarketRules marketRules, Order order)
  {
    // An invalid value gives null, so callers treat the attribute as absent.
    return StringUtils.isValid(getIntValue()) ? String.valueOf(getIntValue()) : null;
  }

  @Override
  public void appendTo(Order order, StringBuffer buffer)
  {
    if (StringUtils.isValid(getIntValue()))
    {
      super.appendTo(order, buffer);
    }
  }

  @Override
  public void validate(Instrument instrument, OrderCreator orderCreator) throws ValidationException
  {
    // Passes when the attribute does not apply to the instrument type, or when the order creator
    // holds a valid default for this class.
    if ((!isApplicable(instrument.getInstrumentType())) || (StringUtils.isValid(orderCreator.getDefaults().getInt(getClass()))))
    {
      return;
    }
    throw new ValidationException(getDescription());
  }

  @Override
  public String formatPlain(Order order)
  {
    // Unlike formatValue, this formats the value even when it is not valid.
    return String.valueOf(getIntValue());
  }
}
