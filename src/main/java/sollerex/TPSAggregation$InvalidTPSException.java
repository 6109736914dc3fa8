package sollerex;

/**
 * A position has no usable price scan.
 */
public class TPSAggregation$InvalidTPSException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Thrown by aggregate only with requireAll, naming the contract without a scan.
     */
    public TPSAggregation$InvalidTPSException(String message) {
        super(message);
    }
}
