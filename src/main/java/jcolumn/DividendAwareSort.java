/*
 * Supplies the sort value for an order entry, defaulting to Double.MAX_VALUE when the entry has no
 * item. A stock position takes its value from the portfolio calculator. Other entries take the
 * extracted value only when they are historical, so a non-historical entry keeps MAX_VALUE.
 */
package jcolumn;

import feature.market.MarketKind;

import ia.Numbers;

import jclient.Instrument;
import jclient.OrderEntry;

import jcolumn.sort.AbstractValueComparator;

import jfix.ItemType;

import jtable.row.ValueExtractor;

import jutils.StringUtils;

import trader.rebalance.portfolio.Position;

final class DividendAwareSort extends AbstractValueComparator
{
  @Override
  protected boolean isAlwaysVisible()
  {
    return true;
  }
  
  @Override
  public double getValue(OrderEntry context)
  {
    double value = Double.MAX_VALUE;
    boolean isReversed = false;
    final Instrument item = context.getItem();
    if (item!=null) 
    {
      boolean isHistorical = false;
      if (item.getItemType() == ItemType.STOCK)
      {
        if (context instanceof Position)
        {
          value = item.getPortfolio().getCalculator().calculate(item);
        } else
        { 
          isHistorical = context.isHistorical();
        }
      } else
        isHistorical = context.isHistorical();
      if (isHistorical)
      {
        value = ValueExtractor.extract(context);
        // An invalid extracted value becomes MAX_VALUE before any market scaling.
        value = Numbers.isValid(value) ? value : Double.MAX_VALUE;
        if (item.getKind().getFamily().isMarket())
          value = ((MarketKind)item.getKind()).scale(value);
      }
      isReversed = isReversed();
    }
    // When the sort is reversed, negative values sort by their magnitude; for example, -3.5
    // becomes 3.5.
    if (isReversed)
      return StringUtils.isNegative(value) ? Math.abs(value) : value;
    else
      return value;
  }
}
