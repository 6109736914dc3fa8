package sollerex;

/**
 * The scans to add are for different price shifts.
 */
public class TPSAggregation$NotOverlappingException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Thrown when a scan's shifts differ from those of the first scan used.
     */
    public TPSAggregation$NotOverlappingException(String message) {
        super(message);
    }
}
