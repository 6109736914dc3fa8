package feature.details.order;

/**
 * An order event could not be handled.
 */
public class OrderException extends Exception {

    /**
     * Carries only a message, with no cause.
     */
    public OrderException(String message) {
        super(message);
    }
}
