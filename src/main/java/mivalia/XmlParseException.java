package mivalia;

/** XML that cannot be read. */
public class XmlParseException extends Exception {

    /**
     * Wraps a lower-level failure, such as a parser error, as its cause.
     */
    public XmlParseException(Throwable cause) {
        super(cause);
    }

    public XmlParseException(String message) {
        super(message);
    }
}
