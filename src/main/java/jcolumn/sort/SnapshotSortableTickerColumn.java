/*
 * Extends the ticker column with keys, sort and highlight flags, a percent-or-amount switch, tick
 * dots, colours and volatility-type switches, many as constants or thin calls to inherited
 * methods. Values come from getUnitValue or market data, where Double.MAX_VALUE stands for no
 * value: getRawValue turns it into null and paintTickDot into no direction. showPercent is the
 * instance state here, and isAbsolute reads it inverted. The volatility switches write to the
 * settings reached through context(), not to the column.
 */
package jcolumn.sort;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import jclient.NumberFormatter;
import jclient.OrderEntry;
import jclient.record.MarketDataUnit;

import jcolumn.Layout;
import jcolumn.LocalizedKey;
import jcolumn.PriceTextRenderer;
import jcolumn.TickerColumn;

import jtable.basic.RowCell;

import qmor.tickdot.TickDotPainter;

/**
 * A ticker column whose sort asks for a market data snapshot of the rows: its value is the value
 * of the first market data unit it lists, shown as an amount or, where the column offers it, a
 * percentage.
 */
public abstract class SnapshotSortableTickerColumn extends TickerColumn {

    /** Residue of the shipped code's obfuscation; always false. */
    public static boolean bypass;

    /**
     * False on construction, so a new column shows amounts and isAbsolute reports true.
     */
    private boolean showPercent;

    public SnapshotSortableTickerColumn(int id, int serverId, LocalizedKey key) {
        super(id, serverId, key);
    }

    public SnapshotSortableTickerColumn(int id, int serverId, LocalizedKey[] keys) {
        super(id, serverId, keys);
    }

    /**
     * The key is the decimal text of the id, e.g. id 42 gives "42"; the filter key reuses the same
     * string.
     */
    public String getColumnKey() {
        return String.valueOf(getId());
    }

    public Object getFilterKey() {
        return getColumnKey();
    }

    public int getColumnId() {
        return getId();
    }

    /** The market data unit the column shows; null for a column without one. */
    public Object getFieldId() {
        // An empty unit list gives null; otherwise only the first listed unit counts.
        return getMarketDataUnits().isEmpty() ? null : getMarketDataUnits().get(0);
    }

    public List<MarketDataUnit> getDataUnits() {
        return getMarketDataUnits();
    }

    public void enablePercent() {
        showPercent = true;
    }

    public void disablePercent() {
        showPercent = false;
    }

    public boolean isShowPercent() {
        return showPercent;
    }

    public Boolean getShowPercent() {
        return showPercent;
    }

    public void setShowPercent(Boolean value) {
        // A null argument clears the flag, the same as FALSE.
        showPercent = Boolean.TRUE.equals(value);
    }

    public boolean isAbsolute() {
        return !showPercent;
    }

    /** A scanner's model may ask for percentages; other models keep the column's choice. */
    public void updatePercentForScan(RowCell rowSrc) {
    }

    public boolean supportsSorting() {
        return true;
    }

    public boolean supportsHighlight() {
        return true;
    }

    public boolean isSpreadEnabled() {
        return false;
    }

    public boolean isPriceBased() {
        return true;
    }

    public boolean isHistoricalFlag() {
        return false;
    }

    public jtable.basic.CellPainter getCellPainter() {
        return null;
    }

    public jtable.basic.CellDecorator getTickDotPainter() {
        return null;
    }

    public javax.swing.table.TableCellRenderer getRenderer(RowCell rc) {
        return getCellRenderer(rc);
    }

    /**
     * A fresh empty array is returned on each call, for both the generic ticks and the tick types.
     */
    public generictick.GenericTick[] getGenericTicks() {
        return new generictick.GenericTick[0];
    }

    public generictick.TickType[] getTickTypes() {
        return new generictick.TickType[0];
    }

    /** Marks the cell with the direction of the last move of the column's value. */
    public void updateTickDot(OrderEntry row, boolean snapshot, Component cell) {
        Object unit = getFieldId();
        // Does nothing when the field is not a MarketDataUnit or the row has no instrument.
        if (unit instanceof MarketDataUnit && row.getInstrument() != null) {
            double value = row.getInstrument().getMarketData().get((MarketDataUnit) unit);
            double previous = row.getInstrument().getMarketData().getPrevious((MarketDataUnit) unit);
            paintTickDot(cell, 0, value, previous, snapshot);
        }
    }

    public void paintTickDot(Component cell, int style, double value, double previous, boolean snapshot) {
        // Either value at Double.MAX_VALUE gives direction 0; otherwise the sign of
        // Double.compare, e.g. 101.5 against 101.25 gives a positive direction.
        int direction = value == Double.MAX_VALUE || previous == Double.MAX_VALUE ? 0 : Double.compare(value, previous);
        TickDotPainter.mark(cell, direction);
    }

    /** Colours the cell by the value against the reference: rising or falling, when colouring is on. */
    public void colorByValue(Component cell, boolean enabled, double value, double reference, boolean selected) {
        // Needs both the flag and a layout; note applyColors takes the reference before the value.
        if (enabled && getLayout() != null) {
            applyColors(cell, getLayout(), reference, value, selected);
        }
    }

    protected void colorComponent(Component component, boolean hasFocus, OrderEntry entry, Object value) {
    }

    public void configureRenderer(RowCell cell, Object row, PriceTextRenderer renderer, boolean isSelected,
            boolean hasFocus) {
        prepareRenderer(cell, row, renderer, isSelected, hasFocus);
    }

    public Color getCellBackground() {
        // Without a layout both the background and the foreground are null.
        return getLayout() == null ? null : Layout.getBackground(getLayout());
    }

    public Color getCellForeground() {
        return getLayout() == null ? null : Layout.getForeground(getLayout());
    }

    public void setStandardVolType() {
        // The standard and exponential switches call setVolType, while selectAnnual and
        // selectDaily set through the volType() holder.
        context().volatilitySettings().setVolType(jfix.VolType.STANDARD);
    }

    public void setExponentialVolType() {
        context().volatilitySettings().setVolType(jfix.VolType.EXPONENTIAL);
    }

    public boolean isAnnual() {
        return context().volatilitySettings().isAnnual();
    }

    public void selectAnnual() {
        context().volatilitySettings().volType().set(jfix.VolType.ANNUAL);
    }

    public void selectDaily() {
        context().volatilitySettings().volType().set(jfix.VolType.DAILY);
    }

    public double getVolatilityValue(OrderEntry row) {
        return getUnitValue(row);
    }

    protected double getMarkPrice(OrderEntry row) {
        // Double.MAX_VALUE marks a row without an instrument, matching the no-value convention
        // used above.
        return row.getInstrument() == null ? Double.MAX_VALUE
                : row.getInstrument().getMarketData().get(MarketDataUnit.MARKET_PRICE);
    }

    @Override
    public double computeMetric(OrderEntry row) {
        return super.computeMetric(row);
    }

    public String getMetricIndicatorTitle2() {
        return getMetricIndicatorTitle();
    }

    protected double currentValue(OrderEntry row) {
        return getUnitValue(row);
    }

    public Object getRawValue(OrderEntry row) {
        double value = getUnitValue(row);
        // Double.MAX_VALUE becomes null; any other value is returned boxed as a Double.
        return value == Double.MAX_VALUE ? null : (Object) value;
    }

    /**
     * All four formatter getters return the same getFormatter result for the row.
     */
    public NumberFormatter getCurrentQuote(OrderEntry row) {
        return getFormatter(row);
    }

    public NumberFormatter getDisplayQuote(OrderEntry row) {
        return getFormatter(row);
    }

    public NumberFormatter formatterFor(OrderEntry row) {
        return getFormatter(row);
    }

    public NumberFormatter getYieldFormatter(OrderEntry row) {
        return getFormatter(row);
    }
}
