/*
 * Holds one leg of a combo: its instrument, ratio, side and underlying. Currency, item type and
 * both symbols are read through to the instrument on each call.
 */
package jcomb;

import jclient.Instrument;

import jfix.ItemType;

/**
 * One leg of a combo: its instrument, ratio and side.
 */
public class ComboLeg extends Leg {

    private final Instrument instrument;
    private final int ratio;
    private final String side;
    private final String underlying;

    public ComboLeg(Instrument instrument, int ratio, String side, String underlying) {
        this.instrument = instrument;
        this.ratio = ratio;
        this.side = side;
        this.underlying = underlying;
    }

    public Instrument getInstrument() {
        return instrument;
    }

    public int getRatio() {
        return ratio;
    }

    public String getSide() {
        return side;
    }

    public String getUnderlying() {
        return underlying;
    }

    public String getCurrency() {
        return instrument.getCurrency();
    }

    public ItemType getItemType() {
        return instrument.getItemType();
    }

    /**
     * Unlike Leg's version, this reads the instrument without a null check, so a leg built with a
     * null instrument throws here.
     */
    public String getSymbol() {
        return instrument.getSymbol();
    }

    public String getLocalSymbol() {
        return instrument.getLocalSymbol();
    }

    /**
     * Returns the same instrument as getInstrument.
     */
    public Instrument getContract() {
        return instrument;
    }
}
