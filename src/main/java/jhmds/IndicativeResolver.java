package jhmds;

import jclient.Instrument;

/**
 * Finds the instrument that carries the indicative data of another: a combo's first leg, else the
 * instrument itself.
 */
public class IndicativeResolver {

    public void resolve(Instrument instrument, IndicativeRequest request) {
        // A combo without legs resolves to itself; the instrument must not be null.
        if (instrument.isCombo() && instrument.getLegs().size() > 0) {
            request.setResult(instrument.getLegs().get(0).getInstrument());
        } else {
            request.setResult(instrument);
        }
    }
}
