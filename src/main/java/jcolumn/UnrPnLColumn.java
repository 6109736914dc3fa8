package jcolumn;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.table.TableCellRenderer;

import feature.evrule.EventRuleChecker;
import feature.selector.Selector;
import feature.selector.Selectors;

import jalrotor.StateHolder;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.OrderEntry;
import jclient.PlaceholderRow;
import jclient.PositionRow;
import jclient.record.MarketDataUnit;
import jclient.record.PnlFormatter;

import jcolumn.portfolio.PositionValueColumn;

import ji18n.Language;

import jtable.basic.IColumn;
import jtable.basic.RowCell;
import jtable.basic.TextRenderer;
import jtable.row.RowSorting;

import veldaren.table.SectionRow;

import jutils.StringUtils;

import trader.common.tag.Labels;

import valuation.ValueChecks;

public class UnrPnLColumn extends SectionPositionColumn
    implements PositionRowColumn, StateHolder {
  
  @Override
  public IColumn.CellColoringRule getCellColoringRule(Object object) {
    return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
  }
  private static final List<MarketDataUnit> marketDataUnits
      = Arrays.asList(new MarketDataUnit[] {
        MarketDataUnit.MONETARY_MARKET_PRICE
    });
  /**
   * New columns show the amount only.
   */
  private UnrPnLColumn$ShowState m_showState = UnrPnLColumn$ShowState.SHOW_VALUE;

  UnrPnLColumn() {
    this(19, 1189);
    setDefaultWidth(110);
  }

  protected UnrPnLColumn(int id, int key) {
    super(id, key);
    m_alignment = 4;
  }

  @Override
  public void init(ClientContext clientcontext,
                Layout layout, int i) {
    super.init(clientcontext, layout, 19);
    m_tooltip = Language.get("Column_Tip_57");
  }

  @Override
  public Selector getSelector() {
    return Selectors.UNREALIZED_PNL;
  }

  @Override
  public String getHeaderText() {
    String s = Language.get("UnrealizedPnL");
    // Percentage-only mode appends " %", and both-values mode appends " (%)".
    if (m_showState == UnrPnLColumn$ShowState.SHOW_PERCENTAGE)
      s = new StringBuilder().append(s).append(" %").toString();
    else if (m_showState == UnrPnLColumn$ShowState.SHOW_BOTH)
      s = new StringBuilder().append(s).append(" (%)").toString();
    return s;
  }

  @Override
  public double getSummaryValue(PositionRow posrow) {
    // Only percentage-only mode asks for a percentage summary; both-values mode summarises the
    // amount.
    return posrow.summaryValue(m_showState == UnrPnLColumn$ShowState.SHOW_PERCENTAGE, null);
  }

  @Override
  public boolean isValueShown() {
    // True for amount-only and both-values modes.
    return m_showState != UnrPnLColumn$ShowState.SHOW_PERCENTAGE;
  }
  
  @Override
  public Object getValue(OrderEntry orderentry) {
    if (orderentry instanceof PlaceholderRow)
      return null;
    // Section rows show totals of the rows beneath them rather than a figure of their own.
    if (orderentry instanceof SectionRow) {
      double percent = sectionPercent(orderentry);
      double value = sectionValue(orderentry);
      return PnlFormatter.format(m_showState, percent, value, displayFormat(), null);
    }
    Instrument instrument = orderentry.getInstrument();
    if (!isPositionRow(orderentry))
      return null;
    if (Instrument.isEmpty(instrument)
        || orderentry.isHidden())
      return null;
    double current = currentValue(orderentry);
    double percent = jtable.row.PnlCalculator.percentPnl(orderentry,
        current);
    double value = jtable.row.PnlCalculator.unrealizedPnl(orderentry,
        current);
    String s = null;
    // Rows without a position, or excluded rows, leave s null so the market-data check below can
    // still label them.
    if ((hasPosition(orderentry) && !isExcluded(orderentry)))
      s = PnlFormatter.format(m_showState, percent, value, displayFormat(), pnlDetails(orderentry));
    if (Instrument.isEmpty(instrument))
      return s;
    if (!instrument.needsMarketData())
      return s;
    // The no-market-data label only replaces an empty result, never a computed PnL.
    if (StringUtils.isEmpty(s) && marketDataPermissions()
        .isMissing(instrument, resolvePreference((Object) orderentry)))
      s = Labels.NO_MARKET_DATA.text();
    return s;
  }

  @Override
  protected double sortValue(OrderEntry orderentry) {
    // MAX_VALUE is the sort key for every row that has no PnL figure.
    double d = Double.MAX_VALUE;
    if (orderentry instanceof PlaceholderRow)
      return d;
    if (!hasPosition(orderentry))
      return d;
    if (isExcluded(orderentry))
      return d;
    if (orderentry.isHidden())
      return d;
    // Both-values mode sorts by amount, not by percentage.
    d = (m_showState == UnrPnLColumn$ShowState.SHOW_PERCENTAGE
      ? jtable.row.PnlCalculator.percentPnl(orderentry,
                        currentValue(orderentry))
      : jtable.row.PnlCalculator.unrealizedPnl(orderentry,
                        currentValue(orderentry)));
    return d;
  }

  @Override
  public void customizeRenderer(PositionRow posrow, Component component) {
    posrow.applyTo(component, m_showState);
  }

  @Override
  public TableCellRenderer getRenderer(RowCell rowcell) {
    return TextRenderer.INSTANCE;
  }

  @Override
  public String getToolTip(RowCell rowcell,
                Object object, MouseEvent mouseevent) {
    OrderEntry orderentry = (OrderEntry) object;
    if (orderentry instanceof PlaceholderRow)
      return null;
    if (orderentry instanceof PositionRow) {
      PositionRow posrow = (PositionRow) orderentry;
      if (posrow.isClosed())
        return Labels.POSITION_CLOSED.text();
    }
    EventRuleChecker ruleChecker = context().eventRules().checker();
    // The event-rule tip takes precedence over the PnL details tooltip.
    if (!Instrument.isSynthetic(orderentry.getInstrument())
        && hasPosition(orderentry)
        && ValueChecks.isValid(PositionValueColumn.positionValue(orderentry))
        && ruleChecker.applies(orderentry.getInstrument(),
            resolvePreference((Object) orderentry)))
      return Labels.EVENT_RULE_TIP.text();
    // Rows without a position, excluded rows or disabled tooltips get no details.
    if (!hasPosition(orderentry)
        || isExcluded(orderentry)
        || !tooltipSettings().isEnabled())
      return null;
    return pnlDetails(orderentry).tooltip(m_showState ==
            UnrPnLColumn$ShowState.SHOW_PERCENTAGE, orderentry.getTopView());
  }
  
  public List<MarketDataUnit> requiredMarketData() {
    return marketDataUnits;
  }
  
  // Sums the unrealized PnL of the rows below this section row up to the next section row
  private double sectionValue(OrderEntry orderentry) {
    double d = 0.0;
    RowSorting rowsorting = orderentry.getRowSorting();
    int index = rowsorting.indexOf(orderentry);
    // If the row is not in the sorting, nothing is summed and the result is MAX_VALUE.
    if (index != -1) {
      // The loop stops at the next section row or at the end of the table.
      for (int row = index + 1; row < rowsorting.getRowCount(); row++) {
        OrderEntry rowEntry = rowsorting.rowAt(row);
        if (rowEntry instanceof SectionRow)
          break;
        if ((hasPosition(rowEntry)
            && (!isExcluded(rowEntry)
                && !rowEntry.isHidden()))) {
          double value = jtable.row.PnlCalculator.unrealizedPnl(rowEntry,
              currentValue(rowEntry));
          // Rows without a figure are skipped, and the rest are converted to base currency so
          // mixed currencies can be added.
          if (value != Double.MAX_VALUE)
            d += context().currencyConverter().toBaseCurrency(value,
                      rowEntry.getCurrency());
        }
      }
    }
    // A zero total, including one where gains and losses cancel exactly, is reported as "no
    // value".
    return ((d != 0.0) ? d : Double.MAX_VALUE);
  }
  
  // Weighted unrealized PnL percentage of the rows in this section
  private double sectionPercent(OrderEntry orderentry) {
    double d = 0.0;
    double cost = 0.0;
    RowSorting rowsorting = orderentry.getRowSorting();
    int index = rowsorting.indexOf(orderentry);
    if (index != -1) {
      for (int row = index + 1; row < rowsorting.getRowCount(); row++) {
        OrderEntry rowEntry = rowsorting.rowAt(row);
        if (rowEntry instanceof SectionRow)
          break;
        if ((hasPosition(rowEntry)
            && (!isExcluded(rowEntry)
                && !rowEntry.isHidden()))) {
          double percent = jtable.row.PnlCalculator.percentPnl(rowEntry,
              currentValue(rowEntry));
          // A zero percentage is skipped because the cost is value * 100 / percent; that row's PnL
          // also drops out of the total.
          if (percent != Double.MAX_VALUE && percent != 0.0) {
            double value = jtable.row.PnlCalculator.unrealizedPnl(rowEntry,
                currentValue(rowEntry));
            if (value != Double.MAX_VALUE) {
              value = (context().currencyConverter().toBaseCurrency(value,
                  rowEntry.getCurrency()));
              d += value;
              // This recovers the row's cost. For example, 50 at 10% gives a cost of 500 and -20
              // at -4% gives 500, so the section shows 30 * 100 / 1000 = 3%.
              cost += value * 100.0 / percent;
            }
          }
        }
      }
    }
    // With no usable cost, the result is MAX_VALUE rather than a division by zero.
    return ((cost != 0.0) ? d * 100.0 / cost
        : Double.MAX_VALUE);
  }

  @Override
  public void setState(Integer integer) {
    // The state is matched by ordinal, so reordering the enum changes what stored states mean. An
    // unknown number leaves the state unchanged, and a null one throws.
    UnrPnLColumn$ShowState[] showstates = UnrPnLColumn$ShowState.values();
    int length = showstates.length;
    for (int i = 0; i < length; i++) {
      UnrPnLColumn$ShowState showstate = showstates[i];
      if (showstate.ordinal() == integer.intValue())
        m_showState = showstate;
    }
  }

  @Override
  public Integer getState() {
    // The ordinal stored here is what setState expects back.
    return m_showState.ordinal();
  }
}
