/*
 * Base renderer for limit-price cells. It reads a Double attribute, applies the instrument's price
 * multiplier, writes the formatted price and the row's display text into the cell editor, then
 * styles the cell. Subclasses pass in the rules used for formatting. They may override
 * getTradingContext, getMarketRules or isAutoSize to change where the price display setting, the
 * default rule and auto-sizing come from.
 */
package feature.details.order.ui;

import feature.details.common.AttributeAccess;
import feature.details.common.AttributeSource;
import feature.details.common.RowContext;

import norrivio.Attribute;
import norrivio.attribs.holder.LimitPriceHolder;

import jclient.ClientContext;

import jcolumn.model.PriceStyle;

import jmarketrules.MarketRules;

import veldaren.CellEditor;

import jutils.StringUtils;

public abstract class LimitPriceColumn
  implements ColumnRenderer
{
  protected ClientContext getTradingContext()
  {
    return ClientContext.getInstance();
  }

  protected MarketRules getMarketRules(RowContext orderCtx)
  {
    return orderCtx.getMarketRules();
  }

  protected boolean isAutoSize()
  {
    return true;
  }

  protected void renderLimitPrice(RowContext orderCtx, AttributeSource attribSource, CellEditor cellEditor, MarketRules rules)
  {
    // With OrderContext.flag false, a value class other than Double is logged and the cell is left
    // untouched.
    boolean z = OrderContext.flag; Attribute attr = attribSource.getAttribute();
    Class<?> priceClass = AttributeAccess.of(attr).getValueClass(attr);
    Object value = priceClass; if (!z) { if (value != Double.class) {
        StringUtils.logError("Unexpected attribute class:" + priceClass);
        return;
      }
      value = AttributeAccess.of(attr).getValue(attr);
    }
    double price = ((Double)value).doubleValue();
    boolean excludeFrlRegulations = attr.isRegulationExcluded();
    // Double.MAX_VALUE marks an unset price, and any other value is formatted with the row's
    // display text.
    if (price != Double.MAX_VALUE) {
      String dispVal = orderCtx.getDisplayText(attr);

      // Formatting uses the rules passed in, while the unset branch below reads its default price
      // from getMarketRules, which a subclass may make differ.
      price = LimitPriceHolder.applyMultiplier(price, orderCtx.getInstrument().getPriceMultiplier());

      cellEditor.setValue(
        rules.formatPrice(
        price, orderCtx
        .getFormat(), 
        getTradingContext().getPriceDisplay(), excludeFrlRegulations), dispVal);

      PriceStyle.apply(cellEditor, orderCtx.getFormat(), isAutoSize());
    }
    else if ((z) || (getMarketRules(orderCtx) != null))
    {
      // no price set: show the price of the default rule without display text
      price = getMarketRules(orderCtx).getDefaultRule().getPrice();
      cellEditor.setValue(
        rules.formatPrice(price, orderCtx
        .getFormat(), 
        getTradingContext().getPriceDisplay(), excludeFrlRegulations), "");

      PriceStyle.apply(cellEditor, orderCtx.getFormat(), isAutoSize());
    }
  }
}
