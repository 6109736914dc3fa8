package jcolumn;

import jclient.Instrument;

/**
 * The market value of a position: quantity times last price times the contract multiplier.
 */
final class AbstractPositionColumn {

    private AbstractPositionColumn() {
    }

    static double computeValue(double quantity, Instrument instrument) {
        double price = instrument.getMarketData().getLast();
        // MAX_VALUE marks a missing last price and is passed on unmultiplied. Otherwise 100 units
        // at 25.0 with multiplier 10 give 25000.0.
        if (price == Double.MAX_VALUE) {
            return Double.MAX_VALUE;
        }
        return quantity * price * instrument.getMultiplier();
    }
}
