/*
 * Immutable holder of one transfer's instrument, quantity, price and side character; getCurrency
 * reads the currency from the instrument on each call, so a null instrument fails there rather
 * than in the constructor.
 */
package ia;

import jclient.Instrument;

/**
 * A position to move into a model sub-account: instrument, quantity, price and side.
 */
public class PositionTransfer {
    private final Instrument instrument;
    private final int quantity;
    private final double price;
    /**
     * The side is kept as a single character; its value is not checked here.
     */
    private final char side;

    public PositionTransfer(Instrument instrument, int quantity, double price, char side) {
        this.instrument = instrument;
        this.quantity = quantity;
        this.price = price;
        this.side = side;
    }

    public Instrument getInstrument() {
        return instrument;
    }

    public String getCurrency() {
        return instrument.getCurrency();
    }

    public int getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }

    public char getSide() {
        return side;
    }
}
