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
  protected AbstractAPIIntegerAttribute(int paramInt1, String paramString1, Selector paramSelector, int paramInt2, boolean paramBoolean, String paramString2, FixTag paramTag)
  {
    super(paramInt1, paramString1, paramSelector, paramInt2, false, paramString2, paramTag);
  }

  @Override
  public String formatValue(MarketRules paramMarketRules, Order paramOrder)
  {
    // An invalid value gives null, so callers treat the attribute as absent.
    return StringUtils.isValid(getIntValue()) ? String.valueOf(getIntValue()) : null;
  }

  @Override
  public void appendTo(Order paramOrder, StringBuffer paramStringBuffer)
  {
    if (StringUtils.isValid(getIntValue()))
    {
      super.appendTo(paramOrder, paramStringBuffer);
    }
  }

  @Override
  public void validate(Instrument paramInstrument, OrderCreator paramOrderCreator) throws ValidationException
  {
    // Passes when the attribute does not apply to the instrument type, or when the order creator
    // holds a valid default for this class.
    if ((!isApplicable(paramInstrument.getInstrumentType())) || (StringUtils.isValid(paramOrderCreator.getDefaults().getInt(getClass()))))
    {
      return;
    }
    throw new ValidationException(getDescription());
  }

  @Override
  public String formatPlain(Order paramOrder)
  {
    // Unlike formatValue, this formats the value even when it is not valid.
    return String.valueOf(getIntValue());
  }
}
