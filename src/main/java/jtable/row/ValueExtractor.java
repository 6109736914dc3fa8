package jtable.row;

public class ValueExtractor {

    /** The dividend of the row's instrument; Double.MAX_VALUE when the row has none. */
    public static double extract(jclient.OrderEntry entry) {
        jclient.Instrument item = entry.getItem();
        // Double.MAX_VALUE marks a row with no instrument.
        return item == null ? Double.MAX_VALUE : item.getDividend();
    }
}
