package jextend;

/**
 * A value was refused by its check.
 */
public class ValidationException extends Exception {

    /**
     * The message says why the value was refused.
     */
    public ValidationException(String message) {
        super(message);
    }
}
