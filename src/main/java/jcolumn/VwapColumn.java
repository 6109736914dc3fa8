/*
 * Shows each row's VWAP as right-aligned text from the entry's number formatter, and gives a
 * numeric sort key for the same value. Display and sorting both apply one guard: a formatter must
 * exist and the entry's top view must be REGULAR. Rows that fail it show an empty cell and sort
 * with Double.MAX_VALUE. VWAP is requested both as a tick type and as a market data unit.
 */
package jcolumn;

import java.util.List;

import javax.swing.SwingConstants;

import feature.selector.SelectorType;
import feature.selector.SelectorTypes;

import generictick.TickType;
import generictick.TickTypes;

import jclient.ClientContext;
import jclient.TopView;
import jclient.record.MarketDataUnit;
import jclient.OrderEntry;
import jclient.NumberFormatter;

import jcolumn.sort.SnapshotSortableTickerColumn;

import jtable.basic.IColumn.CellColoringRule;

import trader.common.tag.Labels;

public class VwapColumn extends SnapshotSortableTickerColumn implements SortableColumn, DelayedCellColoring {
    /**
     * Built once and shared by every instance; getMarketDataUnits hands out this same list.
     */
    private static final List<MarketDataUnit>
        vwapUnits = unitsOf(new MarketDataUnit[] {MarketDataUnit.VWAP});

    @Override
    public SelectorType getSelectorType() {
        return SelectorTypes.VWAP;
    }

    @Override
    public CellColoringRule getCellColoringRule(Object columnExtras) {
        return CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
    }

    public VwapColumn() {
        super(391, 1226, ColumnGroup.MARKET_DATA);
        m_alignment = SwingConstants.RIGHT;
    }

    @Override
    public void initialize(ClientContext client_, Layout layout_, int colId_) {
        // The colId_ argument is ignored, and 391 is passed instead, matching the first id given
        // to the constructor.
        super.initialize(client_, layout_, 391);
        m_title = Labels.VWAP_TITLE.text();
        m_tip = Labels.VWAP_TIP.text();
    }

    @Override
    public Object getValue(OrderEntry entry_) {
        NumberFormatter formatter = getFormatter( entry_);
        // A missing formatter or any top view other than REGULAR returns null. The text is
        // formatted from the instrument's VWAP, while sorting reads getVwapValue instead.
        return !NumberFormatter.isMissing( formatter) &&
            entry_.getTopView() == TopView.REGULAR
            ? formatter.format( formatter.getInstrument().getVwap())
            : null;
    }

    @Override
    public TickType[] getTickTypes() {
        return new TickType[] {
            TickTypes.VWAP };
    }

    @Override
    public double getSortValue(OrderEntry entry_) {
        NumberFormatter formatter = getFormatter( entry_);
        // In an ascending sort, Double.MAX_VALUE places rows without a VWAP after every real
        // value.
        return !NumberFormatter.isMissing( formatter) &&
            entry_.getTopView() == TopView.REGULAR
            ? formatter.getVwapValue()
            : Double.MAX_VALUE;
    }

    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return vwapUnits;
    }
}
