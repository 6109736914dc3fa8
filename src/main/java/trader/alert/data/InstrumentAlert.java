/*
 * Adds the instrument an alert condition applies to; it stays null until setInstrument is called.
 */
package trader.alert.data;

import jclient.Instrument;

/**
 * An alert condition on an instrument.
 */
public class InstrumentAlert extends Alert {

    private Instrument instrument;

    public Instrument getInstrument() {
        return instrument;
    }

    public void setInstrument(Instrument instrument) {
        this.instrument = instrument;
    }
}
