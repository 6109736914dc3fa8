/*
 * Defines the prior-close price column. It displays the formatted close, sorts by the raw close
 * value, and requests only the close-price market-data unit. Cells use the shared price renderer,
 * which receives the row's instrument before the base preparation runs.
 */
package jcolumn;

import java.awt.Component;
import java.util.List;

import javax.swing.table.TableCellRenderer;

import feature.customspread.SpreadColumn;

import jclient.ClientContext;
import jclient.OrderEntry;
import jclient.record.MarketDataRecord;
import jclient.record.MarketDataUnit;
import jclient.NumberFormatter;

import jcolumn.model.PriceColumn;
import jcolumn.sort.SnapshotSortableTickerColumn;

import ji18n.Language;

import jtable.basic.IColumn.CellColoringRule;
import jtable.basic.RowCell;

/** "Close" column configuration/rendering */
class CloseColumn extends SnapshotSortableTickerColumn implements PriceColumn, DynamicColorable, SpreadColumn {

    private static final List<MarketDataUnit> closePriceUnits = unitsOf(MarketDataUnit.CLOSE_PRICE);

    @Override
    public CellColoringRule getCellColoringRule(Object cellValue) {
        return CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
    }

    /** Constructor */
    CloseColumn() {
        // The default column id is 24. Subclasses can pass a different id through the protected
        // constructor.
        this( 24);
    }

    /** Constructor with column id */
    protected CloseColumn( int colId) {
        super( colId, 1234, ColumnGroup.MARKET_DATA);
        setAlignment(4);
    }

    @Override
    public void configure( ClientContext client, Layout layout, int properties) {
        super.configure(client, layout, 24);
        // The header name and tooltip are set here, after base configuration, rather than in the
        // constructor.
        setHeaderName(Language.get("Prior_Close"));
        setToolTip(Language.get("Column_Tip_55"));
    }

   
    @Override
    public boolean isSpreadEnabled() {
        // Spread support is turned off for this column even though it implements SpreadColumn.
        return false;
    }

    @Override
    public void prepareRenderer(RowCell rc, Object rowObj, Component rcomp, boolean isSelected, boolean hasFocus) {
        if (rcomp instanceof PriceTextRenderer) {
            ((PriceTextRenderer)rcomp).updateEC(((OrderEntry) rowObj).getInstrument());
        }
        super.prepareRenderer( rc, rowObj, rcomp, isSelected, hasFocus);
    }

    @Override
    public TableCellRenderer getCellRenderer(RowCell cellPosition) {
        return PriceTextRenderer.getInstance();
    }

    @Override
    public Object getValue(OrderEntry orderEntry) {
        // The displayed value is the record's formatted close, while getSortValue uses the raw
        // number. A missing formatter gives null.
        NumberFormatter nf = getFormatter( orderEntry);
        if (NumberFormatter.isMissing( nf)) {
            return null;
        } else {
            return nf.getMarketData( orderEntry.getTopView()).getFormattedClose();
        }
    }

    @Override
    public boolean isPriceBased() {
        return true;
    }

    @Override
    protected double getSortValue(OrderEntry oe) {
        // Rows with no formatter or no close sort as Double.MAX_VALUE. Otherwise the raw close
        // itself, for example 101.25, is the sort key.
        NumberFormatter formatter = getFormatter( oe);
        if ( NumberFormatter.isMissing( formatter)) {
            return Double.MAX_VALUE;
        }

        MarketDataRecord mktData = formatter.getMarketData( oe.getTopViewFor( formatter.getSymbol()));
        return mktData.hasClose() ? mktData.getClose() : Double.MAX_VALUE;
    }

    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return closePriceUnits;
    }

}
