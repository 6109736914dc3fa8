package jcolumn.portfolio;

import jclient.Instrument;
import jclient.OrderEntry;
import jclient.PositionEntry;

public class PositionValueColumn {

    /** The market value of the row's position: quantity times last price times multiplier; Double.MAX_VALUE without one. */
    public static double positionValue(OrderEntry row) {
        // Only position rows have a value, so every other row sorts as missing.
        if (!(row instanceof PositionEntry)) {
            return Double.MAX_VALUE;
        }
        PositionEntry position = (PositionEntry) row;
        Instrument instrument = position.getInstrument();
        double last = instrument == null ? Double.MAX_VALUE : instrument.getMarketData().getLast();
        // A missing last price carries through as Double.MAX_VALUE. For example, 100 at 2.5 with
        // multiplier 1 gives 250.
        return last == Double.MAX_VALUE ? Double.MAX_VALUE : position.getQuantity() * last * instrument.getMultiplier();
    }
}
