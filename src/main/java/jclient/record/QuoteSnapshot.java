package jclient.record;

/**
 * The quotes of a row at the time its cell is painted, read with the row's preference.
 */
public class QuoteSnapshot {

    /**
     * Set once, so the snapshot always reads with the preference given at construction.
     */
    private final KeepAlivePreference keepAlivePreference;

    public QuoteSnapshot(KeepAlivePreference keepAlivePreference) {
        this.keepAlivePreference = keepAlivePreference;
    }

    public KeepAlivePreference getKeepAlivePreference() {
        return keepAlivePreference;
    }
}
