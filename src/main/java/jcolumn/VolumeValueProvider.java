/*
 * Turns the previous-day volume of a row's instrument into text through one private format step;
 * the cell value and the tooltip differ only in the VolumeFormatType they pass.
 */
package jcolumn;

import jclient.Instrument;
import jclient.OrderEntry;
import jclient.VolumeFormatType;

/**
 * The text of the previous day's volume, shortened in the cell and in full in the tooltip.
 */
class VolumeValueProvider implements VolumeProvider {

    private final YesterdayVolumeColumn column;

    VolumeValueProvider(YesterdayVolumeColumn column) {
        this.column = column;
    }

    @Override
    public Object getValue(OrderEntry entry) {
        return format(entry, VolumeFormatType.DEFAULT);
    }

    @Override
    public String getTooltip(Object row) {
        // A row that is not an OrderEntry, null included, gets no tooltip.
        return row instanceof OrderEntry ? format((OrderEntry) row, VolumeFormatType.FULL) : null;
    }

    private String format(OrderEntry entry, VolumeFormatType type) {
        // The entry is dereferenced without a null check, so callers must pass a row.
        Instrument instrument = entry.getInstrument();
        if (Instrument.isMissing(instrument)) {
            return null;
        }
        double volume = instrument.getPreviousDay().getVolume();
        // A volume equal to Integer.MAX_VALUE gives null text instead of a formatted number.
        return volume == Integer.MAX_VALUE ? null : type.format(volume);
    }
}
