/*
 * A rate-kind column that shows the IB warrant implied rate taken from the VolatilityQuote on each
 * row's MarketRecord. The cell value, the tooltip and the volatility value all follow the same
 * chain, row to record to quote, and stop at the first null. The cell shows the quote's value,
 * while getVolatilityValue uses its rate, with Double.MAX_VALUE when the record or the quote is
 * missing. The tooltip comes from the quote when there is one and from the superclass otherwise.
 */
package jcolumn;

import java.awt.event.MouseEvent;
import java.util.List;

import generictick.GenericTick;
import generictick.GenericTickTypes;

import jclient.ClientContext;
import jclient.OptionEntry;
import jclient.OrderEntry;
import jclient.VolatilityQuote;
import jclient.record.MarketDataUnit;
import jclient.record.MarketRecord;

import jcolumn.sort.SnapshotSortableTickerColumn;

import jtable.basic.IColumn.CellColoringRule;
import jtable.basic.RowCell;

import jutils.HoverEvent;
import jutils.TooltipTracker;

import trader.common.tag.Labels;

public class IBWarrantImpVolCompeteColumn extends SnapshotSortableTickerColumn implements CloseSource {

    private static final List<MarketDataUnit> marketDataUnits =
            getUnits(new MarketDataUnit[]{
                    MarketDataUnit.IB_WARRANT_IMPLIED_RATE
            });

    public IBWarrantImpVolCompeteColumn() {
        super(413, 1312, ColumnKind.RATE);
        setWidth(60);

        // The title is set here so the header has text before drawCell first runs; drawCell sets
        // it again along with the tooltip.
        setTitle(Labels.IB_WARRANT_TITLE.getText());
    }

    @Override
    public CellColoringRule getCellColoringRule(Object value) {
        // The value must be an OptionEntry, or this cast throws ClassCastException.
        return ((OptionEntry) value).getColoringRule();
    }

    @Override
    public void drawCell(ClientContext context, Layout layout, int columnId) {
        super.drawCell(context, layout, columnId);
        setTitle(Labels.IB_WARRANT_TITLE.getText());
        setTooltip(Labels.IB_WARRANT_TIP.getText());
    }

    @Override
    public Object getCellValue(OrderEntry row) {
        MarketRecord record = getRecord(row);
        VolatilityQuote impV = (record == null) ? null : record.getVolatilityQuote();
        // Null when the row has no record or the record has no quote.
        return (impV == null) ? null : impV.getValue();
    }

    private double getRateValue(OrderEntry orderEntry) {
        MarketRecord record = getRecord(orderEntry);
        VolatilityQuote impV = (record == null) ? null : record.getVolatilityQuote();
        // Double.MAX_VALUE when the record or the quote is missing; otherwise the quote's rate,
        // not its display value.
        return (impV == null) ? Double.MAX_VALUE : impV.getRate();
    }

    @Override
    public String getTooltipText(RowCell rowCell, Object row, MouseEvent event) {
        // Every hover is reported to the shared TooltipTracker before the text is chosen,
        // including hovers that end in the superclass tooltip.
        TooltipTracker.INSTANCE.track(new HoverEvent(event, false));
        // A row that is not an OrderEntry gets no record and so falls back to the superclass
        // tooltip.
        MarketRecord record = (row instanceof OrderEntry) ? getRecord((OrderEntry) row) : null;
        VolatilityQuote impV = (record == null) ? null : record.getVolatilityQuote();
        return (impV == null) ? super.getTooltipText(rowCell, row, event) : impV.getTooltip();
    }

    @Override
    public GenericTick[] getGenericTicks() {
        return new GenericTick[]{GenericTickTypes.IB_WARRANT_RATE};
    }

    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return marketDataUnits;
    }

    @Override
    public double getVolatilityValue(OrderEntry row) {
        return getRateValue(row);
    }
}
