package jcolumn;

import jclient.Instrument;
import jclient.OrderEntry;
import jclient.VolumeFormatType;
import jclient.record.MarketDataUnit;

/**
 * A volume cell: the value of a market data unit of the row, written as a volume.
 */
public abstract class VolumeValue implements CellValueProvider {

    @Override
    public Object getValue(OrderEntry entry) {
        // The cell uses the default volume format, and the tooltip uses the full one.
        return formatValue(entry, VolumeFormatType.DEFAULT);
    }

    @Override
    public String getToolTip(Object row) {
        // Anything that is not an order entry, null included, gets no tooltip.
        return row instanceof OrderEntry ? formatValue((OrderEntry) row, VolumeFormatType.FULL) : null;
    }

    protected abstract String formatValue(OrderEntry entry, VolumeFormatType volumeFormatType);

    /** The row's value of the unit; Double.MAX_VALUE while there is none. */
    protected double getValue(Object unit, OrderEntry entry) {
        Instrument instrument = entry == null ? null : entry.getInstrument();
        // A null row, a row without an instrument and a unit of another type all read as no value.
        if (instrument == null || !(unit instanceof MarketDataUnit)) {
            return Double.MAX_VALUE;
        }
        return instrument.getMarketData().get((MarketDataUnit) unit);
    }
}
