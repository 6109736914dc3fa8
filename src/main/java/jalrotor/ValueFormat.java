package jalrotor;

/** Writes account and position values. */
public class ValueFormat {

    /** The value with two decimals; empty for a missing value (Double.MAX_VALUE). */
    public static String format(double value) {
        // All formatting is left to NumberFormatter.formatPrice; this class adds nothing.
        return jclient.NumberFormatter.formatPrice(value);
    }
}
