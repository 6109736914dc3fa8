package trader.common;

import jclient.Instrument;

/** Writes an option's strike; empty for instruments without one. */
public class StrikeFormatter {

    public static String format(Instrument instrument) {
        // A null instrument counts as one without a strike; both give an empty string.
        double strike = instrument == null ? Double.MAX_VALUE : instrument.getStrike();
        return strike == Double.MAX_VALUE ? "" : String.valueOf(strike);
    }
}
