package scanner;

import jclient.Instrument;
import jclient.QuotedOrderEntry;

/**
 * A row of a scanner: an instrument the scan found, and when it entered the scan.
 */
public class ScanResult extends QuotedOrderEntry {

    /**
     * Set once at construction and never changed afterwards.
     */
    private final long scanTime;

    public ScanResult(Instrument instrument, long scanTime) {
        super(instrument);
        this.scanTime = scanTime;
    }

    /** When the instrument entered the scan, in milliseconds. */
    public long getScanTime() {
        return scanTime;
    }
}
