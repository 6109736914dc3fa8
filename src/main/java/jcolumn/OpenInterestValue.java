/*
 * Formats an order entry's volume for an open-interest column: it reads the value under the
 * column's field id and formats it with the entry's ticker formatter, returning null when that
 * formatter is empty.
 */
package jcolumn;

import jclient.VolumeFormatType;
import jclient.OrderEntry;
import jclient.NumberFormatter;

class OpenInterestValue extends VolumeValue {
    final OpenInterestColumn column;
    OpenInterestValue(final OpenInterestColumn column) {
        super();
        this.column = column;
    }
    @Override
    protected String formatValue(final OrderEntry entry, final VolumeFormatType volumeFormatType) {
        final NumberFormatter numberFormatter = TickerColumn.getFormatter(entry);
        if (NumberFormatter.isEmpty(numberFormatter)) {
            return null;
        }
        return numberFormatter.formatVolume(volumeFormatType, this.getValue(this.column.getFieldId(), entry));
    }
}
