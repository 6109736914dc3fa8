/*
 * Right-aligned column that shows the time value of a position's display instrument as text. Its
 * tooltip is an HTML table built from the same market data unit. Both lookups happen only for
 * active position rows and use the row's keep-alive preference.
 */
package jcolumn;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.OrderEntry;
import jclient.PositionEntry;
import jclient.TopView;
import jclient.record.MarketDataUnit;

import ji18n.Language;

import jtable.basic.RowCell;

import trader.common.tag.Labels;

/**
 * Time value column
 */
public class TimeValueColumn extends TickerColumn implements DynamicColorable {

  public TimeValueColumn() {
    // The uid 905 matches the id passed to super.configure.
    super(905, 1405, ColumnKeys.TIME_VALUE);
    setHorizontalAlignment(JLabel.RIGHT);
  }

  @Override
  public void configure(ClientContext clientContext, Layout layout, int columnId) {
    super.configure(clientContext, layout, 905);
    this.setHeaderText(Labels.TIME_VALUE.getText());
    this.setTooltipText(Language.get("Time_value_tip"));
  }

  @Override
  public Object getValueText(final OrderEntry orderEntry) {
    // Stays null for rows that are not active position rows.
    Object value = null;
    final TopView topView = orderEntry.getTopView();
    final boolean positionRow = isPositionRow(orderEntry);
    if (positionRow && ((PositionEntry) orderEntry).isActive(topView)) {
      // get the text value
      value = orderEntry.getDisplayInstrument().getMarketData().getQuotes().getText(MarketDataUnit.TIME_VALUE, resolvePreference(orderEntry));
    }
    return value;
  }

  @Override
  public String getTooltip(final RowCell rowCell, final Object row, final MouseEvent mouseEvent) {
    jutils.ThreadGuard.EDT.check();
    // row must be an OrderEntry or the cast throws.
    final OrderEntry orderEntry = (OrderEntry) row;
    final boolean positionRow = isPositionRow(orderEntry);
    Object data = null;
    // A display instrument that fails Instrument.isInvalid ends the tooltip at once with null.
    if (positionRow && ((PositionEntry) orderEntry).isActive(orderEntry.getTopView())) {
      final Instrument instrument = orderEntry.getDisplayInstrument();
      if (Instrument.isInvalid(instrument)) {
        return null;
      }
      data = instrument.getMarketData().getQuotes().getTableData(MarketDataUnit.TIME_VALUE, resolvePreference(orderEntry));
    }
    // Anything other than an Object[], including the null left by inactive or non-position rows,
    // gives no tooltip.
    if (!(data instanceof Object[])) {
      return null;
    }
    final Object[] array = (Object[]) data;
    final String headerRow = "<tr align=\"right\"> <th>%s</th> <th>%s</th> <th>%s</th> <th>%s</th> </tr>";
    final String dataRow = "<tr align=\"right\"> <td>%s</td> <td>%s</td> <td>%s</td> <td>%s</td> </tr>";
    // The array fills one header row and then three data rows, in order. It must hold at least 16
    // entries or String.format throws, and any extra entries are ignored.
    return String.format("<html><table>" + headerRow + dataRow + dataRow + dataRow + "</table></html>", array);
  }

}
