package norrivio;

/**
 * An attribute could not be parsed from a FIX message.
 */
public class AttributeParseException extends AttributeException {

    /**
     * Wraps the parse failure, so callers can catch it as any AttributeException.
     */
    public AttributeParseException(Throwable cause) {
        super(cause);
    }
}
