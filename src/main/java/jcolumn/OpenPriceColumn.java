/*
 * Shows an instrument's opening price in a right-aligned price column fed by the OPEN_PRICE market
 * data unit. The display value and the sort key both come from the row's last NumberFormatter
 * source. The display formats the quote price with the instrument's price format, while the sort
 * key uses the raw price. Cells allow delayed frozen background coloring and never highlight.
 */
package jcolumn;

import java.util.List;

import javax.swing.SwingConstants;

import jclient.ClientContext;
import jclient.NumberFormatter;
import jclient.OrderEntry;
import jclient.record.MarketDataUnit;
import jclient.record.Quote;

import jcolumn.sort.SnapshotSortableTickerColumn;

import ji18n.Language;

import jtable.basic.IColumn;
import jtable.overline.OverlineDataType;

public class OpenPriceColumn
    extends SnapshotSortableTickerColumn
    implements jtable.overline.OverlineSupport, DynamicColorable
{
    private static final List<MarketDataUnit> marketDataUnits = toList(new MarketDataUnit[] {
        MarketDataUnit.OPEN_PRICE
    });

    @Override
    public IColumn.CellColoringRule getCellColoringRule(Object value)
    {
        return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
    }

    @Override
    public OverlineDataType getOverlineDataType()
    {
        return OverlineDataType.MARKET_DATA;
    }

    @Override
    public boolean supportsHighlight()
    {
        return false;
    }

    OpenPriceColumn()
    {
        super(49, 1233, ColumnCategory.PRICE);
        setAlignment(SwingConstants.RIGHT);
    }

    @Override
    public void renderCell(ClientContext clientContext, Layout layout,
                        int model)
    {
        // The model argument is ignored; 49, the same number the constructor passes up, is used
        // every time.
        super.renderCell(clientContext, layout, 49);
        setName(Language.get("Open"));
        setToolTip(Language.get("Opening_Price_Tip"));
    }

    @Override
    public final Object getValue(OrderEntry orderEntry) {
        NumberFormatter source = getLastSource(orderEntry);
        // An empty source or an invalid quote returns null, which leaves the cell blank.
        if(NumberFormatter.isEmpty(source))
            return null;
        Quote orderableQuote = source.getQuote(orderEntry.getView());
        if(orderableQuote.isValid())
            return source.getInstrument().getPriceFormat().format(orderableQuote.getPrice(), source.getInstrument());
        else
            return null;
    }

    @Override
    protected double getSortValue(OrderEntry row)
    {
        NumberFormatter source = getLastSource(row);
        // Empty sources and invalid quotes sort as Double.MAX_VALUE, after every real price in
        // ascending order.
        if(NumberFormatter.isEmpty(source))
            return Double.MAX_VALUE;
        Quote orderableQuote = source.getQuote(row.getView(source.getInstrument()));
        if(!orderableQuote.isValid())
            return Double.MAX_VALUE;
        else
            return orderableQuote.getPrice();
    }

    @Override
    public List<MarketDataUnit> getMarketDataUnits()
    {
        return marketDataUnits;
    }
}
