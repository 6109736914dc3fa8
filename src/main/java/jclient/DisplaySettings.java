package jclient;

import jclient.record.CellBackground;
import jclient.record.KeepAlivePreference;

/**
 * How an instrument's quotes are shown: the market data record read for a preference, and the
 * background of its cells.
 */
public class DisplaySettings {

    private final Instrument instrument;
    /**
     * One background per settings object, and getBackground returns that same object, so changes
     * made through it last.
     */
    private final CellBackground background = new CellBackground();
    /**
     * Off until it is set.
     */
    private boolean backgroundEnabled;

    public DisplaySettings(Instrument instrument) {
        this.instrument = instrument;
    }

    public NumberFormatter getFormatter(KeepAlivePreference preference) {
        return instrument.getMarketData().getFormatter(preference);
    }

    /**
     * Whatever the preference, this reads the AS_IS record, the same as
     * getFormatter(KeepAlivePreference.AS_IS).
     */
    public NumberFormatter getFormatter(Object preference) {
        return getFormatter(KeepAlivePreference.AS_IS);
    }

    public boolean isBackgroundEnabled() {
        return backgroundEnabled;
    }

    public void setBackgroundEnabled(boolean backgroundEnabled) {
        this.backgroundEnabled = backgroundEnabled;
    }

    public CellBackground getBackground() {
        return background;
    }
}
