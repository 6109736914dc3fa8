package jclient.record;

import jclient.Instrument;

/**
 * Told when an instrument's market data record changed.
 */
public interface RecordListener {
    /**
     * Gets the instrument whose record changed, not the record itself.
     */
    void onRecord(Instrument instrument);
}
