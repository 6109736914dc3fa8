package jcolumn;

import feature.market.ISizeDisplay;
import feature.market.SizeQuote;

import jclient.OrderEntry;

/**
 * A column of a size (bid or ask size): the cell shows the size, sorted by its amount; the
 * direction of the last change picks the colour.
 */
public abstract class BaseSizeColumn extends jcolumn.sort.SnapshotSortableTickerColumn {

    protected BaseSizeColumn(int id, int serverId, LocalizedKey key) {
        super(id, serverId, key);
    }

    protected ISizeDisplay.UpdateType getUpdateType(SizeQuote quote) {
        return ISizeDisplay.UpdateType.NONE;
    }

    protected abstract String getSizeText(SizeQuote quote);

    public abstract Object getSizeValue(OrderEntry row);

    protected double getSizeAmount(OrderEntry row) {
        // MAX_VALUE means no amount; subclasses that sort by size return the real amount.
        return Double.MAX_VALUE;
    }

    /** The size as the row's quote gives it. */
    @Override
    protected String formatValue(OrderEntry row, boolean isCell, boolean forInput) {
        // A row without an instrument has no size text.
        if (row.getInstrument() == null) {
            return null;
        }
        // A new quote wrapper is built over the market data on every call.
        return getSizeText(new SizeQuote(row.getInstrument().getMarketData()));
    }

    @Override
    public double getNumericValue(OrderEntry row) {
        return getSizeAmount(row);
    }

    /** Rising sizes in the layout's rising colours, falling ones in its falling colours. */
    @Override
    public void colorCell(OrderEntry row, boolean isSelected, java.awt.Component comp) {
        // Without an instrument or a layout, the cell keeps its current colours.
        if (row.getInstrument() == null || getLayout() == null) {
            return;
        }
        ISizeDisplay.UpdateType type = getUpdateType(new SizeQuote(row.getInstrument().getMarketData()));
        // Only up and down ticks recolour; NONE, which this class returns by default, leaves the
        // foreground alone.
        if (type == ISizeDisplay.UpdateType.UP_TICK) {
            applyForeground(comp, getLayout().getRisingForeground());
        } else if (type == ISizeDisplay.UpdateType.DOWN_TICK) {
            applyForeground(comp, getLayout().getFallingForeground());
        }
    }
}
