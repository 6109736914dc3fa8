package sollerex;

/**
 * A position's currency has no rate to the base currency.
 */
public class TPSAggregation$MissingConversionRateException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Thrown when the rate is NaN; a missing rate is never skipped.
     */
    public TPSAggregation$MissingConversionRateException(String message) {
        super(message);
    }
}
