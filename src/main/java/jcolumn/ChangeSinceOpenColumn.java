/*
 * Defines a market-data column that shows a ticker's change since the session open, as an absolute
 * amount or a percentage depending on m_showPercent. The header text, displayed value, metric
 * range and required market-data units all follow that flag. Rendering colors the cell up or down
 * by comparing last against open whenever a formatter exists. getSortValue works out the change
 * itself from last and open, taken through the formatter's symbol.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import jclient.ClientContext;
import jclient.NumberFormatter;
import jclient.OrderEntry;
import jclient.TopView;
import jclient.record.ChangeMode;
import jclient.record.MarketDataRecord;
import jclient.record.MarketDataUnit;

import jcolumn.sort.MarketDataSortable;
import jcolumn.sort.SnapshotSortableTickerColumn;

import ji18n.Language;

import jtable.basic.IColumn.CellColoringRule;
import jtable.basic.IRowsMetrics.MetricRange;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineSource;

import jutils.ColorPalette;

import trader.common.tag.Labels;

class ChangeSinceOpenColumn extends SnapshotSortableTickerColumn implements OpenBasedColumn,
                                                          OverlineSource, DynamicColorable, MarketDataSortable {

    /**
     * These are the absolute-mode units: the change since open plus the last and open prices it
     * depends on.
     */
    private static final List<MarketDataUnit> changeSinceOpenUnits = unitsOf(MarketDataUnit.CHANGE_SINCE_OPEN,
                                                                                                               MarketDataUnit.LAST_PRICE,
                                                                                                               MarketDataUnit.OPEN_PRICE);
    private static final List<MarketDataUnit> changeSinceOpenPctUnits = unitsOf(MarketDataUnit.CHANGE_SINCE_OPEN_PCT,
                                                                                                                MarketDataUnit.LAST_PRICE,
                                                                                                                MarketDataUnit.OPEN_PRICE);

    /**
     * Defaults to false, which means absolute change. In the methods shown, only enablePercent and
     * setShowPercent turn it on.
     */
    private boolean m_showPercent;

    @Override
    public CellColoringRule getCellColoringRule(Object cellValue) {
        return CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
    }

    @Override
    public OverlineDataType getOverlineDataType() {
        return OverlineDataType.MARKET_DATA;
    }

    /** Constructor */
    ChangeSinceOpenColumn() {
        // configure passes the same fixed id 55 to the base class.
        super( 55, 1210, ColumnGroup.MARKET_DATA);
        setAlignment(4);
        setPreferredWidth(40);
    }

    @Override
    public void configure( ClientContext client, Layout layout,
            int properties) {
        super.configure(client, layout, 55);
        setToolTip(Language.get("Change_Since_Open_Tip"));
    }

    @Override
    public String getHeaderText() {
        return (m_showPercent) ? Language.get("Change_Since_Open_%") : Language.get("Change_Since_Open");
    }

    @Override
    public void renderCell(OrderEntry orderEntry, boolean selected, Component cellComponent) {
        // No prohibition flag exists here. The configured colors go on first, and whenever a
        // formatter exists, colorByChange resets the foreground to white and may recolor the cell.
        applyBackground(cellComponent, getCellBackground());
        applyForeground(cellComponent, getCellForeground());

        NumberFormatter nf = getFormatter( orderEntry);
        if ( NumberFormatter.isMissing( nf))
            return; // no format

        colorByChange( nf, cellComponent, orderEntry.getTopView());
    }

    @Override
    public Object getValue(OrderEntry orderEntry) {
        NumberFormatter nf = getFormatter( orderEntry);
        if (NumberFormatter.isMissing( nf)) {
            return null;
        } else {
            return nf.getMarketData( orderEntry.getTopView()).getChangeSinceOpen( m_showPercent ? ChangeMode.PERCENT : ChangeMode.ABSOLUTE );
        }
    }

    /** Apply the up/down color rules comparing last and open prices */
    private static void colorByChange( NumberFormatter formatter, Component cellComponent, TopView topVw) {
        // White stays when the formatter is suppressed, last or open is invalid, or the two prices
        // are equal. For example, last 52 with open 50 applies the up palette, and last 48 applies
        // the down palette.
        cellComponent.setForeground( Color.white);
        MarketDataRecord mktData = formatter.getMarketData( topVw);

        double last = mktData.getLast();
        double open = mktData.getOpen();

        if (formatter.isSuppressed())
            return;
        else if (!NumberFormatter.isValid(last))
            return;
        else if (!NumberFormatter.isValid(open))
            return;
        else if (last > open)
            ColorPalette.applyUp(cellComponent);
        else if (open > last)
            ColorPalette.applyDown(cellComponent);
    }

    @Override
    public String getColumnKey() {
        return Labels.CHANGE_SINCE_OPEN.key();
    }

    @Override
    public MetricRange getMetricRange() {
        return m_showPercent ? MetricRange.PCT : MetricRange.NUMERIC;
    }

    @Override
    public void enablePercent() {
        m_showPercent = true;
    }

    @Override
    public void disablePercent() {
        m_showPercent = false;
    }

    @Override
    public boolean isAbsolute() {
        return !m_showPercent;
    }

    @Override
    public Boolean getShowPercent() {
        return m_showPercent;
    }

    @Override
    public void setShowPercent(Boolean value) {
        // The argument is auto-unboxed, so a null Boolean throws NullPointerException.
        m_showPercent = value;
    }

    @Override
    public boolean supportsSorting() {
        return true;
    }

    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return m_showPercent ? changeSinceOpenPctUnits : changeSinceOpenUnits;
    }

    @Override
    public double getSortValue(OrderEntry oe) {
        // A missing formatter, or an invalid last or open, sorts as Double.MAX_VALUE. The top view
        // used is the one for the formatter's symbol, not the row's default view.
        NumberFormatter formatter = getFormatter( oe);
        if ( NumberFormatter.isMissing( formatter)) {
            return Double.MAX_VALUE;
        }

        MarketDataRecord mktData = formatter.getMarketData( oe.getTopViewFor( formatter.getSymbol()));
        if (m_showPercent) {
            // percent change
            double last = mktData.getLast();
            double open = mktData.getOpen();
            // This path returns percent points: last 105 and open 100 give (105-100)/100*100 = 5.
            return NumberFormatter.isValid( last) ? NumberFormatter.isValid( open) ? (last - open)/open*100.0 : Double.MAX_VALUE : Double.MAX_VALUE;
        }
        else {
            // absolute change
            double last = mktData.getLast();
            double open = mktData.getOpen();
            // Absolute change is scaled by the contract multiplier, so last 105 and open 100 with
            // a multiplier of 10 give 50.
            return NumberFormatter.isValid( last) ? NumberFormatter.isValid( open) ? (last - open) * formatter.getSymbol().getSpec().getMultiplier() : Double.MAX_VALUE : Double.MAX_VALUE;
        }
    }

}
