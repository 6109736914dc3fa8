package scanner;

/**
 * The definition of a scan: its type.
 */
public class ScanDefinition {

    private final ScanType scanType;

    public ScanDefinition(ScanType scanType) {
        this.scanType = scanType;
    }

    /**
     * The instance given at construction; a definition's type never changes.
     */
    public ScanType getScanType() {
        return scanType;
    }
}
