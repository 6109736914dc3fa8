package trader.common.data;

import jclient.Instrument;

/**
 * Told when an instrument is chosen.
 */
public interface ItemListener {

    /**
     * Called with the instrument that was chosen.
     */
    void onItem(Instrument instrument);
}
