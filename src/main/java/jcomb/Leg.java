package jcomb;

import jclient.Instrument;

/**
 * A leg of a composite instrument.
 */
public abstract class Leg {

    public abstract Instrument getInstrument();

    /** A leg counts while it has an instrument. */
    public boolean isActive() {
        // A leg with no instrument is inactive, and its symbol is null.
        return getInstrument() != null;
    }

    public String getSymbol() {
        return getInstrument() == null ? null : getInstrument().getSymbol();
    }
}
