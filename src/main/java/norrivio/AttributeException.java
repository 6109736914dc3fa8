package norrivio;

/**
 * An attribute could not be read.
 */
public class AttributeException extends Exception {

    /**
     * Wraps the failure that stopped the read; the cause is kept for callers.
     */
    public AttributeException(Throwable cause) {
        super(cause);
    }
}
