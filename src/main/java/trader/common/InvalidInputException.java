package trader.common;

/**
 * Text typed by the user could not be read as a value.
 */
public class InvalidInputException extends ValidationException {

    /**
     * Carries no source component, so getSource gives null.
     */
    public InvalidInputException(String message) {
        super(message);
    }
}
