package veldaren.wintab;

import jclient.Instrument;

/**
 * A view of one instrument.
 */
public interface InstrumentView {

    void setInstrument(Instrument instrument);
}
