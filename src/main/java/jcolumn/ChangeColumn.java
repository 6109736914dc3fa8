/*
 * Defines a market-data table column that shows a ticker's change from the prior close, either as
 * an absolute amount or as a percentage, depending on m_showPercent. The create factory picks the
 * starting mode. enablePercent, disablePercent, setShowPercent and updatePercentForScan can flip
 * it later, and the header, renderer, value, sort key, metric range and market-data units all read
 * that same flag. Rendering colors a cell up or down by comparing last against close unless
 * dynamic colors are prohibited. A missing formatter makes getValue return null and getSortValue
 * return Double.MAX_VALUE.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.table.TableCellRenderer;

import feature.customspread.SpreadColumn;

import jclient.Instrument;
import jclient.NumberFormatter;
import jclient.OrderEntry;
import jclient.RowStyler;
import jclient.TopView;
import jclient.ClientContext;
import jclient.record.ChangeMode;
import jclient.record.MarketDataRecord;
import jclient.record.MarketDataUnit;

import jcolumn.sort.MarketDataSortable;
import jcolumn.sort.SnapshotSortableTickerColumn;

import ji18n.Language;

import jtable.basic.IColumn.CellColoringRule;
import jtable.basic.IRowsMetrics.MetricRange;
import jtable.basic.RowCell;
import jtable.basic.TextRenderer;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineSource;

import jutils.ColorPalette;

import scanner.ScanType;
import scanner.ScannerContract;
import scanner.ScannerRowCell;

import trader.common.tag.Labels;

public class ChangeColumn extends SnapshotSortableTickerColumn implements DynamicColorSupport,
                                                                          ColorProhibitable, OverlineSource, ScanAware,
                                                                          DynamicColorable, MarketDataSortable, SpreadColumn {

    /**
     * These are the units needed in absolute mode: the change itself plus the last and close
     * prices it comes from. getMarketDataUnits switches to the percent list while m_showPercent is
     * set.
     */
    private static final List<MarketDataUnit> changeDataUnits = unitsOf(MarketDataUnit.CHANGE,
                                                                                                          MarketDataUnit.LAST_PRICE,
                                                                                                          MarketDataUnit.CLOSE_PRICE);
    private static final List<MarketDataUnit> changePctDataUnits = unitsOf(MarketDataUnit.CHANGE_PCT,
                                                                                                           MarketDataUnit.LAST_PRICE,
                                                                                                           MarketDataUnit.CLOSE_PRICE);

    /**
     * Defaults to false, which means absolute change.
     */
    private boolean m_showPercent;
    /**
     * When this is true, applyColors stops after setting the configured background and foreground,
     * so no up/down coloring is applied.
     */
    private boolean m_prohibitDynamicColors;

    @Override
    public boolean isDynamicColorProhibited() {
        return m_prohibitDynamicColors;
    }

    @Override
    public OverlineDataType getOverlineDataType() {
        return OverlineDataType.MARKET_DATA;
    }

    @Override
    public void setDynamicColorProhibited(boolean flag) {
        m_prohibitDynamicColors = flag;
    }

    @Override
    public CellColoringRule getCellColoringRule(Object cellValue) {
        return CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
    }

    /** Constructor for absolute only */
    private ChangeColumn() {
        super( 0, 1106, ColumnGroup.MARKET_DATA);
    }

    @Override
    public TableCellRenderer getCellRenderer(RowCell cellPosition) {
        // Percent mode uses the plain text renderer. Absolute mode uses the price renderer,
        // right-justified only when the cell itself reports percent mode.
        if (m_showPercent)
            return TextRenderer.INSTANCE;
        boolean rightJustify = cellPosition.isPercentMode();
        return PriceTextRenderer.getInstance(rightJustify);
    }


    /** Constructor for absolute vs percent */
    private ChangeColumn( int columnId, boolean showPercent) {
        // The header resource id and the preferred width both depend on the mode. The width is set
        // only here, so later mode switches keep the width chosen at construction.
        super( columnId, showPercent ? 1107 : 1106, ColumnGroup.MARKET_DATA);

        m_showPercent = showPercent;
        setAlignment(4);
        setPreferredWidth(showPercent ?  80 :  70);
    }

    /** Get a new instance */
    public static ChangeColumn create(boolean pct) {
        // Percent columns are created with column id 16 and absolute columns with id 8.
        if (pct) {
            return new ChangeColumn( 16, true);
        }
        return new ChangeColumn( 8, false);
    }

    @Override
    public void configure( ClientContext client, Layout layout, int properties) {
        // The column's own id is passed to the base configure in place of the properties argument.
        // The tooltip is then built from the same localized label the header uses.
        super.configure(client, layout, getColumnId());
        setToolTip(Labels.COLUMN_TIP.format(new String[]{
                m_showPercent ? Language.get("Change_%") : Language.get("Change")}) );
    }

    @Override
    public String getHeaderText() {
        return (m_showPercent) ? Language.get("Change_%") : Language.get("Change");
    }

    @Override
    public void renderCell(OrderEntry orderEntry, boolean selected, Component cellComponent) {
        applyColors(cellComponent, orderEntry);
    }

    /** Apply the color settings */
    private void applyColors( Component cellComponent, OrderEntry orderEntry) {
        // The configured colors go on first. colorByChange then resets the foreground to white, so
        // the configured foreground survives only when dynamic colors are prohibited or no
        // formatter exists.
        applyBackground(cellComponent, getCellBackground());
        applyForeground(cellComponent, getCellForeground());
        if (m_prohibitDynamicColors)
            return;

        NumberFormatter nf = getFormatter( orderEntry);
        if ( NumberFormatter.isMissing( nf))
            return; // no format

        colorByChange( nf, cellComponent, orderEntry.getTopView());
    }

    @Override
    public final Object getValue(OrderEntry orderEntry) {
        NumberFormatter nf = getFormatter( orderEntry);
        if (NumberFormatter.isMissing( nf)) {
            return null;
        } else {
            // Takes the record from the row's own top view and asks it for the change in the
            // current mode.
            return nf.getMarketData( orderEntry.getTopView()).getChange( m_showPercent ? ChangeMode.PERCENT : ChangeMode.ABSOLUTE);
        }
    }

    /**
     * Whether the scan type of the given row is spread
     */
    private boolean isScanTypeSpread(RowCell rowSrc) {
        // Rows that are not scanner rows never count as spreads. For scanner rows, a missing
        // contract or a null scan type also counts as not a spread.
        if ( !( rowSrc instanceof ScannerRowCell)) {
            return false;
        }
        ScannerContract mktScannerContr = ((ScannerRowCell) rowSrc).getScanner().getContract();
        ScanType scanType = (mktScannerContr == null) ? null : mktScannerContr.getDefinition().getScanType();
        return (scanType == null) ? false : scanType.isSpread();
    }


    @Override
    public void prepareRenderer( RowCell rc, Object rowObj, Component rcomp, boolean isSelected, boolean hasFocus) {
        OrderEntry oe = (OrderEntry) rowObj;
        Instrument inst = oe.getInstrument();
        // The price renderer receives the row's instrument before the base preparation runs.
        // RowStyler is applied last, so its styling goes on top of whatever the base set.
        if (rcomp instanceof PriceTextRenderer) {
            ((PriceTextRenderer)rcomp).updateEC(inst);
        }
        super.prepareRenderer( rc, rowObj, rcomp, isSelected, hasFocus);
        RowStyler.apply(oe, rcomp);
    }


    /** Apply the up/down color rules comparing last and close prices */
    public static void colorByChange( NumberFormatter formatter, Component cellComponent, TopView topVw) {
        // White is the neutral result. It stays when the formatter is suppressed, last is invalid,
        // there is no close, or last equals close. For example, last 101.5 with close 100 applies
        // the up palette, and last 99 with close 100 applies the down palette.
        cellComponent.setForeground(Color.white);
        MarketDataRecord mktData = formatter.getMarketData( topVw);

        double last = mktData.getLast();
        double close = mktData.getClose();

        if (formatter.isSuppressed())
            return;
        else if (!NumberFormatter.isValid( last))
            return;
        else if (!mktData.hasClose())
            return;
        else if (last > close)
            ColorPalette.applyUp(cellComponent);
        else if (close > last)
            ColorPalette.applyDown(cellComponent);
    }

    @Override
    public String getColumnKey() {
        return Labels.CHANGE.key();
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
        // The argument is unboxed, so a null Boolean throws NullPointerException.
        m_showPercent = value.booleanValue();
    }

    @Override
    public boolean isShowPercent() {
        return m_showPercent;
    }

    @Override
    public void updatePercentForScan(RowCell rowSrc) {
        // This only ever switches percent mode on, never off. An absolute column becomes percent
        // the first time it sees a spread scan row, and it stays in percent mode for every row
        // after that.
        if (m_showPercent)
            return;
        else if (isScanTypeSpread(rowSrc))
            m_showPercent = true;
    }

    @Override
    public boolean supportsSorting() {
        return true;
    }

    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return m_showPercent ? changePctDataUnits : changeDataUnits;
    }

    @Override
    public double getSortValue(OrderEntry oe) {
        NumberFormatter formatter = getFormatter( oe);
        if ( NumberFormatter.isMissing( formatter)) {
            return Double.MAX_VALUE;
        }

        // The sort path uses the top view for the formatter's symbol, while getValue and rendering
        // use the row's own top view.
        MarketDataRecord mktData = formatter.getMarketData( oe.getTopViewFor( formatter.getSymbol()));
        double last = mktData.getLast();
        // A missing close is replaced by Double.MAX_VALUE before the validity test. A missing
        // formatter or an invalid last or close sorts as Double.MAX_VALUE.
        double close = mktData.hasClose() ? mktData.getClose() : Double.MAX_VALUE;
        // Percent mode returns a fraction, not a value times 100: last 105 and close 100 give
        // 0.05. Absolute mode scales by the contract multiplier, so with a multiplier of 50 the
        // same prices give 250.
        if (m_showPercent) {
            // percent change
            return NumberFormatter.isValid( last) ? NumberFormatter.isValid( close) ? (last - close)/close : Double.MAX_VALUE : Double.MAX_VALUE;
        }
        else {
            // absolute change
            return NumberFormatter.isValid( last) ? NumberFormatter.isValid( close) ? (last - close) * formatter.getSymbol().getSpec().getMultiplier() : Double.MAX_VALUE : Double.MAX_VALUE;
        }
    }

}
