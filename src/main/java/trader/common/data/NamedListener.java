package trader.common.data;

import jclient.Instrument;

/**
 * Told the instrument a request resolved to, or why it was rejected.
 */
public interface NamedListener {
    void onItem(Instrument instrument);

    /**
     * Called with the reason when the request is rejected.
     */
    void onName(String errorReason);
}
