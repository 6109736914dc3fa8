package feature.evrule;

import jclient.Instrument;

/**
 * The event rule that keeps spreads of an instrument away from automatic volatility orders.
 */
public class SpreadRule {

    public static boolean appliesTo(Instrument instrument) {
        // False for a null instrument and for option spreads.
        return instrument != null && instrument.isSpread() && !instrument.isOptionSpread();
    }
}
