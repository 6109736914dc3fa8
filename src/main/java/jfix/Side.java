package jfix;

/**
 * Direction of a held position.
 */
public enum Side {
    LONG, SHORT;

    /** Signed quantity: positive for long, negative for short. */
    public double signed(double quantity) {
        // Only LONG keeps the sign; e.g. SHORT.signed(5) is -5.
        return this == LONG ? quantity : -quantity;
    }
}
