package jclient;

import jclient.record.KeepAlivePreference;

/**
 * Whether the user gets market data for an instrument.
 */
public class MarketDataPermissions {

    /** True when no quote of the instrument arrived: the user has no market data for it. */
    public boolean isMissing(Instrument instrument, KeepAlivePreference preference) {
        // A null instrument counts as missing without its market data being read.
        return instrument == null || !instrument.getMarketData().getFormatter(preference).hasValue();
    }
}
