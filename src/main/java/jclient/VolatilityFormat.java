package jclient;

public class VolatilityFormat {

    /** The volatility (a fraction) in percent with a "%", or as a decimal with four places. */
    public static String format(double value, boolean percent) {
        // Percent passes no type because the type is not used there; decimal keeps the fraction,
        // e.g. 0.25 gives 0.2500.
        return percent ? format(value, null, true) : String.format(java.util.Locale.US, "%.4f", value);
    }

    /**
     * The volatility (a fraction, 0.25 for 25%) as a percentage with two decimals; with suffix a
     * "%" follows.
     */
    public static String format(double value, jfix.VolType type, boolean suffix) {
        // The type is ignored; e.g. 0.2534 gives 25.34.
        return String.format(java.util.Locale.US, "%.2f", value * 100) + (suffix ? "%" : "");
    }

    /**
     * The volatility's tick in percentage points: 0.1 for daily volatility, 1 otherwise.
     */
    public static double getTickSize(jfix.VolType type) {
        // Only DAILY gets the finer tick.
        return type == jfix.VolType.DAILY ? 0.1 : 1.0;
    }
}
