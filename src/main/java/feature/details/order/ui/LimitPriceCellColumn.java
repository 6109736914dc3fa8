/*
 * Editable limit-price column that narrows the row's market rules to the row's rule key before
 * rendering the price through the base class's renderLimitPrice.
 */
package feature.details.order.ui;

import feature.details.common.AttributeSource;
import feature.details.common.RowContext;

import jmarketrules.MarketRules;

import veldaren.CellEditor;

final class LimitPriceCellColumn extends LimitPriceColumn
{
  @Override
  public boolean isEditable()
  {
    return true;
  }

  @Override
  public void populateCell(RowContext orderCtx, AttributeSource attribSource, CellEditor cellEditor)
  {
    MarketRules rules = orderCtx.getMarketRules(); if (!OrderContext.flag)
    {
      // Filtering yields rules restricted to orderCtx.getRuleKey(), and null rules are left as
      // they are.
      if (rules != null)
        rules = rules.withFilter(MarketRules.ruleFilter(orderCtx.getRuleKey()));
      renderLimitPrice(orderCtx, attribSource, cellEditor, rules);
    }
  }
}
