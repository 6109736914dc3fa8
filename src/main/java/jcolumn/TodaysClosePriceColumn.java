/*
 * Close column that shows today's close price for the row's display instrument, formatted by the
 * instrument's price formatter. It sorts on the same raw close value.
 */
package jcolumn;

import java.util.List;

import generictick.GenericTick;
import generictick.GenericTicks;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.OrderEntry;
import jclient.closeprice.ClosePrices;
import jclient.record.MarketDataUnit;

import ji18n.Language;

import jutils.StringUtils;

public class TodaysClosePriceColumn extends CloseColumn implements CloseSource, DynamicColorable {
  protected TodaysClosePriceColumn() {
    super(417);
  }

  @Override
  public void configure(ClientContext clientContext, Layout layout, int columnId) {
    super.configure(clientContext, layout, 417);
    setHeaderText(Language.get("Close"));
    setTooltipText(Language.get("Todays_Close"));
  }

  @Override
  public Object getValueText(final OrderEntry orderEntry) {
    // Returns null for an invalid instrument, or when today's close is not a valid number.
    final Instrument instrument = orderEntry.getDisplayInstrument();
    if (Instrument.isInvalid(instrument)) {
      return null;
    }
    final double i = ClosePrices.getTodaysClose(instrument);
    if (StringUtils.isValidNumber(i)) {
      return instrument.getPriceFormatter().format(i, instrument, true);
    }
    return null;
  }

  @Override
  protected double getSortValue(final OrderEntry orderEntry) {
    // Returns the raw close without the validity checks used for the text, so sorting sees
    // whatever ClosePrices returns.
    return ClosePrices.getTodaysClose(orderEntry.getDisplayInstrument());
  }

  @Override
  public List<MarketDataUnit> getMarketDataUnits() {
    // Lists TODAYS_PRICE as this column's only market data unit, next to TODAYS_CLOSE as its only
    // generic tick.
    return listOf(new MarketDataUnit[] {MarketDataUnit.TODAYS_PRICE});
  }

  @Override
  public GenericTick[] getGenericTicks() {
    return new GenericTick[] {GenericTicks.TODAYS_CLOSE};
  }

}
