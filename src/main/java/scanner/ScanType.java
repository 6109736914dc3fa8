package scanner;

/**
 * The type of a scan: whether it scans spreads.
 */
public class ScanType {

    /**
     * Fixed at construction; a scan type never switches kind.
     */
    private final boolean spread;

    public ScanType(boolean spread) {
        this.spread = spread;
    }

    public boolean isSpread() {
        return spread;
    }
}
