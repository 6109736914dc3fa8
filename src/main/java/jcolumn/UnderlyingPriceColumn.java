/*
 * Shows the price of the underlying of a position row's contract, with a tooltip of that
 * underlying's bid, ask and last. getValue and getToolTip follow the same path, from contract to
 * underlying, and return null if the row is not a position row or if either instrument is empty.
 * The column applies only to item types that have an underlying.
 */
package jcolumn;

import java.awt.event.MouseEvent;

import jclient.Instrument;
import jclient.OrderEntry;
import jclient.OptionOrderEntry;

import jfix.ItemType;

import ji18n.Language;

import jtable.basic.RowCell;

public class UnderlyingPriceColumn extends TickerColumn implements DynamicColorable {
  public UnderlyingPriceColumn() {
    super(954, 1108, new LocalizedKey[] { ColumnKeys.PRICE,
        ColumnKeys.UNDERLYING });
    m_alignment = 4;
    m_tooltip = Language.get("UnderlyingPrice_Tip");
    m_title = Language.get("Underlying_Price");
  }
  
  @Override
  public Object getValue(OrderEntry orderEntry) {
    Instrument instrument = orderEntry.getContract();
    if ((!isPositionRow(orderEntry))
        || Instrument.isEmpty(instrument))
      return null;
    // The variable is reused to hold the underlying, so every later lookup reads the underlying's
    // data and not the contract's.
    if (Instrument.isEmpty(instrument = instrument.getUnderlying()))
      return null;
    // The market data is chosen per the row's resolved preference, so two rows with the same
    // underlying can show different sources.
    OptionOrderEntry marketData = (instrument.marketData()
        .forPreference(resolvePreference((Object) orderEntry)));
    // Without a price for the row's top view the cell is null, and price() is not called.
    if (!marketData.hasPrice(orderEntry.getTopView()))
      return null;
    return marketData.price(orderEntry.getTopView()).toDisplayValue();
  }
  
  @Override
  public String getToolTip(RowCell rowCell, Object object,
                  MouseEvent mouseEvent) {
    OrderEntry orderEntry = (OrderEntry) object;
    Instrument instrument = orderEntry.getContract();
    if ((!isPositionRow(orderEntry))
        || Instrument.isEmpty(instrument))
      return null;
    if (Instrument.isEmpty(instrument
        = instrument.getUnderlying()))
      return null;
    // The quote uses the same top view and preference as getValue, so the tooltip matches the
    // cell.
    feature.market.Quote quote = (instrument.quotes()
        .get(orderEntry.getTopView(), resolvePreference((Object) orderEntry)));
    // Labels are localized and the values are placed as returned, in bold, inside HTML so Swing
    // renders the markup.
    return String.format
        ("<html>%s <b>%s</b> &nbsp; %s <b>%s</b> &nbsp; %s <b>%s</b></html>",
         new Object[] { Language.get("Bid"),
                        quote.bid(), Language.get("Ask"),
                        quote.ask(), Language.get("Last"),
                        quote.last() });
  }
  
  @Override
  public boolean isApplicable(ItemType itemType) {
    // A null item type is treated as not applicable instead of throwing.
    if (itemType == null)
      return false;
    return itemType.hasUnderlying();
  }
}
