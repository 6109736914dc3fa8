package jclient;

public class VolatilityConverter {

    /** A volatility in percent as a fraction. */
    public static double convert(double volatility) {
        // Divides by 100, e.g. 25 becomes 0.25; no value is treated as missing.
        return volatility / 100;
    }
}
