package jbasket;

/**
 * A basket could not be saved or read.
 */
public class BasketException extends Exception {

    /**
     * A checked exception, so callers must catch or declare it.
     */
    public BasketException(String message) {
        super(message);
    }
}
