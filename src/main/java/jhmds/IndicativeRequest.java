package jhmds;

import jclient.Instrument;

/**
 * Asks which instrument carries the indicative data of another; the resolver fills in the result.
 */
public class IndicativeRequest {

    private final Instrument instrument;
    /**
     * Null until a resolver sets it.
     */
    private Instrument result;

    public IndicativeRequest(Instrument instrument) {
        this.instrument = instrument;
    }

    public Instrument getInstrument() {
        return instrument;
    }

    public Instrument getResult() {
        return result;
    }

    public void setResult(Instrument result) {
        this.result = result;
    }
}
