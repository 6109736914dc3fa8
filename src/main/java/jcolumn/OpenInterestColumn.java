/*
 * Shows an option's open interest in a right-aligned market-data column. Display values and
 * tooltips are delegated to an OpenInterestValue built around this column. The sort key and the
 * numeric value both read the open interest from the row's last NumberFormatter source. The column
 * requests the OPEN_INTEREST generic tick and market data unit.
 */
package jcolumn;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.SwingConstants;

import jclient.ClientContext;
import jclient.NumberFormatter;
import jclient.OrderEntry;
import jclient.record.MarketDataUnit;

import jcolumn.sort.SnapshotSortableTickerColumn;

import ji18n.Language;

import jtable.basic.RowCell;
import jtable.overline.OverlineDataType;

public class OpenInterestColumn
    extends SnapshotSortableTickerColumn
    implements CloseSource, jtable.overline.OverlineSupport, DynamicColorable, NumericValueColumn
{
    private static final List<MarketDataUnit> marketDataUnits;
    
    @Override
    public OverlineDataType getOverlineDataType() {
        return jtable.overline.OverlineDataType.MARKET_DATA;
    }

    private final transient CellValueProvider delegate;
    
    public OpenInterestColumn() {
        super(23, 1309, ColumnCategory.OPTION);
        delegate = new OpenInterestValue(this);
        setAlignment(SwingConstants.RIGHT);
    }

    @Override
    public void renderCell(ClientContext clientContext, Layout layout,
                        int model) {
        // The model argument is ignored; 23, the same number the constructor passes up, is used
        // every time.
        super.renderCell(clientContext, layout, 23);
        setName(Language.get("Open_Interest"));
        setToolTip(Language.get("Option_Open_Interest_Tip"));
    }

    @Override
    public final Object getValue(OrderEntry orderEntry) {
        return delegate.getValue(orderEntry);
    }

    @Override
    public String getToolTipText(RowCell cell, Object value, MouseEvent event)
    {
        return delegate.getToolTip(value);
    }

    @Override
    public generictick.GenericTick[] getGenericTicks()
    {
        return (new generictick.GenericTick[] {
            generictick.GenericTicks.OPEN_INTEREST
        });
    }

    @Override
    protected double getSortValue(OrderEntry row)
    {
        NumberFormatter source = getLastSource(row);
        // An empty source or an open interest equal to Integer.MAX_VALUE both map to
        // Double.MAX_VALUE, so those rows sort after every real value in ascending order.
        if(NumberFormatter.isEmpty(source))
            return Double.MAX_VALUE;
        int openInterest = source.getOpenInterest();
        if(openInterest == Integer.MAX_VALUE)
            return Double.MAX_VALUE;
        else
            return (double)openInterest;
    }

    static {
        // Built once in the static initializer; every instance returns this same list.
        marketDataUnits = toList(new MarketDataUnit[] {
            MarketDataUnit.OPEN_INTEREST
        });
    }

    @Override
    public List<MarketDataUnit> getMarketDataUnits()
    {
        return marketDataUnits;
    }
    
    @Override
    public double getNumericValue(jclient.OrderEntry orderEntry) {
        // Reuses the sort value, so callers get Double.MAX_VALUE rather than a blank when there is
        // no data.
        return getSortValue(orderEntry);
    }

}
