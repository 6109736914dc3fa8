/*
 * Shows the option implied volatility of a row's underlying, as a display value, a sortable metric
 * and a formatted number. getValue, computeMetric and currentValue each read an option entry and
 * ask it for volatility in the annual or daily form given by the shared volatility settings. The
 * numeric paths use Double.MAX_VALUE to mean "no value", and formatValue turns that back into
 * null. selectAnnual and selectDaily write a vol type into those same settings, and every later
 * read of isAnnual by these methods depends on it.
 */
package jcolumn;

import java.util.Arrays;
import java.util.List;

import generictick.GenericTick;
import generictick.GenericTicks;

import jclient.ClientContext;
import jclient.OrderEntry;
import jclient.record.MarketDataUnit;
import jclient.record.VolatilityFormatter;
import jclient.VolatilityConverter;
import jclient.OptionOrderEntry;

import jcolumn.sort.SnapshotSortableTickerColumn;

import jfix.VolType;

import ji18n.Language;

import jtable.overline.OverlineDataSource;
import jtable.overline.OverlineDataType;

import jutils.StringUtils;

import scanner.filter.AbstractFilter;

import trader.common.tag.Labels;

public class UnderlyingOptionImpliedVolatilityColumn extends SnapshotSortableTickerColumn
    implements CloseSource, VolTypeSelectable, OverlineDataSource, DynamicColorable {

  @Override
  public OverlineDataType getOverlineDataType() {
    return OverlineDataType.MARKET_DATA;
  }

  public UnderlyingOptionImpliedVolatilityColumn() {
    super(59, 1306, ColumnKeys.UNDERLYING);
    m_alignment = 4;
  }

  @Override
  public void init(ClientContext clientContext,
                Layout layout,
                int i) {
    super.init(clientContext, layout, 59);
    m_title = Language.get("Opt_Imp_Vol_%");
    m_tooltip = Language.get("Option_Implied_Volatility_Tip");
  }
  
  @Override
  public final Object getValue(OrderEntry orderEntry) {
    OptionOrderEntry optionOrderEntry = getLastSource(orderEntry);
    return ((!OptionOrderEntry.isEmpty(optionOrderEntry))
        ? optionOrderEntry.formattedVolatility(context().volatilitySettings().isAnnual()) : null);
  }

  @Override
  public double computeMetric(OrderEntry orderentry) {
    double d = Double.MAX_VALUE;
    OptionOrderEntry optionorderentry = getLastSource(orderentry);
    if (!OptionOrderEntry.isEmpty(optionorderentry))
      d = optionorderentry.volatility(context().volatilitySettings().isAnnual());
    return d;
  }
  
  @Override
  public GenericTick[] getGenericTicks() {
    return new GenericTick[] { GenericTicks.IMPLIED_VOLATILITY };
  }

  @Override
  public String getMetricIndicatorTitle2() {
    return Labels.OPTION_IMPLIED_VOLATILITY.text();
  }

  @Override
  public String formatValue(double d) {
    return ((d == Double.MAX_VALUE) ? null
        : VolatilityFormatter.format((hasDefaultVolType() ? d : VolatilityConverter.convert(d)),
            context().volatilitySettings().isAnnual()));
  }

  // No filter, no vol type, a supported vol type or the annual one keep the raw value
  private boolean hasDefaultVolType() {
    // The filter is looked up on the ClientContext singleton by this column's filter key, not
    // through context(); a missing filter counts as default.
    AbstractFilter abstractfilter = ClientContext.getInstance().scanner().filters().get(getFilterKey());
    return (abstractfilter == null || StringUtils.isEmpty(abstractfilter.getValue())
        || VolType.isSupported(VolType.parse(abstractfilter.getValue()))
        || VolType.parse(abstractfilter.getValue()) == VolType.ANNUAL);
  }

  @Override
  public boolean isAnnual() {
    return context().volatilitySettings().isAnnual();
  }
  
  @Override
  public void selectAnnual() {
    context().volatilitySettings().volType().set(VolType.ANNUAL);
  }
  
  @Override
  public void selectDaily() {
    context().volatilitySettings().volType().set(VolType.DAILY);
  }

  @Override
  public List<MarketDataUnit> getMarketDataUnits() {
    return Arrays.<MarketDataUnit>asList(MarketDataUnit.OPTION_IMPLIED_VOLATILITY);
  }
  
  @Override
  protected double currentValue(OrderEntry orderentry) {
    Double d = null;
    OptionOrderEntry optionorderentry = getOrderSource(orderentry);
    if (!OptionOrderEntry.isEmpty(optionorderentry))
      d = optionorderentry.volatility(context().volatilitySettings().isAnnual());
    return d == null ? Double.MAX_VALUE : d.doubleValue();
  }
}
