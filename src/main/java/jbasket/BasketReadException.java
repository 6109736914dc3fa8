package jbasket;

/**
 * A basket could not be read.
 */
public class BasketReadException extends BasketException {

    /**
     * Also a BasketException, so catching that catches read failures too.
     */
    public BasketReadException(String message) {
        super(message);
    }
}
