/*
 * Shows unrealized profit and loss for position rows and section rows as a value, a percentage or
 * both, according to m_showState. Position rows compute both figures through PnlCalculator from
 * currentValue. A section row sums the rows below it, up to the next section row, in base
 * currency. m_showState drives the header, the summary, sorting, rendering and tooltips, and is
 * saved and restored as its ordinal through setState and getState. Double.MAX_VALUE marks "no
 * value" in the sort keys and in the section totals.
 */
package jcolumn;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingConstants;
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
  public IColumn.CellColoringRule getCellColoringRule(Object value) {
    return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
  }
  /**
   * The single market data unit handed out by requiredMarketData; the list is shared by every
   * instance.
   */
  private static final List<MarketDataUnit> marketDataUnits
      = Arrays.asList(new MarketDataUnit[] {
        MarketDataUnit.MONETARY_MARKET_PRICE
    });
  /**
   * Starts as SHOW_VALUE and changes only through setState.
   */
  private UnrPnLColumn$ShowState m_showState = UnrPnLColumn$ShowState.SHOW_VALUE;

  UnrPnLColumn() {
    this(19, 1189);
    setDefaultWidth(110);
  }

  /**
   * Subclasses pass their own id and key; this constructor only sets right alignment, and the
   * no-arg constructor also sets the default width.
   */
  protected UnrPnLColumn(int id, int key) {
    super(id, key);
    m_alignment = SwingConstants.RIGHT;
  }

  @Override
  public void init(ClientContext clientContext,
                Layout layout, int viewId) {
    super.init(clientContext, layout, 19);
    m_tooltip = Language.get("Column_Tip_57");
  }

  @Override
  public Selector getSelector() {
    return Selectors.UNREALIZED_PNL;
  }

  /**
   * Example: in SHOW_PERCENTAGE the header is the localized name plus " %", in SHOW_BOTH it is the
   * name plus " (%)", and in SHOW_VALUE it is the plain name.
   */
  @Override
  public String getHeaderText() {
    String text = Language.get("UnrealizedPnL");
    if (m_showState == UnrPnLColumn$ShowState.SHOW_PERCENTAGE)
      text = new StringBuilder().append(text).append(" %").toString();
    else if (m_showState == UnrPnLColumn$ShowState.SHOW_BOTH)
      text = new StringBuilder().append(text).append(" (%)").toString();
    return text;
  }

  @Override
  public double getSummaryValue(PositionRow row) {
    // Asks the row for a percentage only in SHOW_PERCENTAGE; SHOW_BOTH summarizes the money value.
    return row.summaryValue(m_showState == UnrPnLColumn$ShowState.SHOW_PERCENTAGE, null);
  }

  @Override
  public boolean isValueShown() {
    // True for SHOW_VALUE and SHOW_BOTH.
    return m_showState != UnrPnLColumn$ShowState.SHOW_PERCENTAGE;
  }
  
  @Override
  public Object getValue(OrderEntry orderEntry) {
    if (orderEntry instanceof PlaceholderRow)
      return null;
    // Section rows skip the position checks below and show their section's aggregate, formatted by
    // the same show state.
    if (orderEntry instanceof SectionRow) {
      double percent = sectionPercent(orderEntry);
      double value = sectionValue(orderEntry);
      return PnlFormatter.format(m_showState, percent, value, displayFormat(), null);
    }
    Instrument instrument = orderEntry.getInstrument();
    if (!isPositionRow(orderEntry))
      return null;
    if (Instrument.isEmpty(instrument)
        || orderEntry.isHidden())
      return null;
    // currentValue is read once and shared by both calculations, so the percentage and the value
    // come from the same price.
    double current = currentValue(orderEntry);
    double percent = jtable.row.PnlCalculator.percentPnl(orderEntry,
        current);
    double value = jtable.row.PnlCalculator.unrealizedPnl(orderEntry,
        current);
    String text = null;
    // Rows without a position, or excluded rows, leave text null so the market-data check below can
    // still label them.
    if ((hasPosition(orderEntry) && !isExcluded(orderEntry)))
      text = PnlFormatter.format(m_showState, percent, value, displayFormat(), pnlDetails(orderEntry));
    if (Instrument.isEmpty(instrument))
      return text;
    if (!instrument.needsMarketData())
      return text;
    // The no-market-data label appears only when nothing was formatted and permissions report data
    // missing for this instrument and preference.
    if (StringUtils.isEmpty(text) && marketDataPermissions()
        .isMissing(instrument, resolvePreference(orderEntry)))
      text = Labels.NO_MARKET_DATA.text();
    return text;
  }

  @Override
  protected double sortValue(OrderEntry orderEntry) {
    // Placeholder, position-less, excluded and hidden rows all get the sentinel key; other rows
    // sort by percentage in SHOW_PERCENTAGE and by money value otherwise, SHOW_BOTH included.
    double sortKey = Double.MAX_VALUE;
    if (orderEntry instanceof PlaceholderRow)
      return sortKey;
    if (!hasPosition(orderEntry))
      return sortKey;
    if (isExcluded(orderEntry))
      return sortKey;
    if (orderEntry.isHidden())
      return sortKey;
    sortKey = (m_showState == UnrPnLColumn$ShowState.SHOW_PERCENTAGE
      ? jtable.row.PnlCalculator.percentPnl(orderEntry,
                        currentValue(orderEntry))
      : jtable.row.PnlCalculator.unrealizedPnl(orderEntry,
                        currentValue(orderEntry)));
    return sortKey;
  }

  @Override
  public void customizeRenderer(PositionRow row, Component component) {
    // The row itself applies the state-specific look to the component.
    row.applyTo(component, m_showState);
  }

  @Override
  public TableCellRenderer getRenderer(RowCell rowCell) {
    return TextRenderer.INSTANCE;
  }

  @Override
  public String getToolTip(RowCell rowCell,
                Object row, MouseEvent event) {
    OrderEntry entry = (OrderEntry) row;
    // Tooltips are checked in this order: placeholder gives none, a closed position gives the
    // closed label, a matching event rule gives its tip, and only then come the PnL details.
    if (entry instanceof PlaceholderRow)
      return null;
    if (entry instanceof PositionRow) {
      PositionRow positionRow = (PositionRow) entry;
      if (positionRow.isClosed())
        return Labels.POSITION_CLOSED.text();
    }
    EventRuleChecker ruleChecker = context().eventRules().checker();
    // The event rule tip needs a non-synthetic instrument, a position, a valid position value and
    // a rule that applies under the row's preference.
    if (!Instrument.isSynthetic(entry.getInstrument())
        && hasPosition(entry)
        && ValueChecks.isValid(PositionValueColumn.positionValue(entry))
        && ruleChecker.applies(entry.getInstrument(),
            resolvePreference(entry)))
      return Labels.EVENT_RULE_TIP.text();
    if (!hasPosition(entry)
        || isExcluded(entry)
        || !tooltipSettings().isEnabled())
      return null;
    return pnlDetails(entry).tooltip(m_showState ==
            UnrPnLColumn$ShowState.SHOW_PERCENTAGE, entry.getTopView());
  }
  
  public List<MarketDataUnit> requiredMarketData() {
    return marketDataUnits;
  }
  
  // Sums the unrealized PnL of the rows below this section row up to the next section row
  private double sectionValue(OrderEntry orderEntry) {
    double total = 0.0;
    RowSorting rowSorting = orderEntry.getRowSorting();
    int index = rowSorting.indexOf(orderEntry);
    if (index != -1) {
      for (int row = index + 1; row < rowSorting.getRowCount(); row++) {
        OrderEntry rowEntry = rowSorting.rowAt(row);
        if (rowEntry instanceof SectionRow)
          break;
        if ((hasPosition(rowEntry)
            && (!isExcluded(rowEntry)
                && !rowEntry.isHidden()))) {
          double value = jtable.row.PnlCalculator.unrealizedPnl(rowEntry,
              currentValue(rowEntry));
          if (value != Double.MAX_VALUE)
            total += context().currencyConverter().toBaseCurrency(value,
                      rowEntry.getCurrency());
        }
      }
    }
    return ((total != 0.0) ? total : Double.MAX_VALUE);
  }
  
  // Weighted unrealized PnL percentage of the rows in this section
  private double sectionPercent(OrderEntry orderEntry) {
    double total = 0.0;
    double cost = 0.0;
    RowSorting rowSorting = orderEntry.getRowSorting();
    int index = rowSorting.indexOf(orderEntry);
    if (index != -1) {
      for (int row = index + 1; row < rowSorting.getRowCount(); row++) {
        OrderEntry rowEntry = rowSorting.rowAt(row);
        if (rowEntry instanceof SectionRow)
          break;
        if ((hasPosition(rowEntry)
            && (!isExcluded(rowEntry)
                && !rowEntry.isHidden()))) {
          double percent = jtable.row.PnlCalculator.percentPnl(rowEntry,
              currentValue(rowEntry));
          if (percent != Double.MAX_VALUE && percent != 0.0) {
            double value = jtable.row.PnlCalculator.unrealizedPnl(rowEntry,
                currentValue(rowEntry));
            if (value != Double.MAX_VALUE) {
              value = (context().currencyConverter().toBaseCurrency(value,
                  rowEntry.getCurrency()));
              total += value;
              cost += value * 100.0 / percent;
            }
          }
        }
      }
    }
    return ((cost != 0.0) ? total * 100.0 / cost
        : Double.MAX_VALUE);
  }

  @Override
  public void setState(Integer state) {
    UnrPnLColumn$ShowState[] showStates = UnrPnLColumn$ShowState.values();
    int length = showStates.length;
    for (int i = 0; i < length; i++) {
      UnrPnLColumn$ShowState showState = showStates[i];
      if (showState.ordinal() == state.intValue())
        m_showState = showState;
    }
  }

  @Override
  public Integer getState() {
    // Returns the ordinal that setState accepts, so the state round-trips.
    return m_showState.ordinal();
  }
}
