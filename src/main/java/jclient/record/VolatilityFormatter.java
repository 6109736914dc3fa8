package jclient.record;

public class VolatilityFormatter {

    /** The volatility in percent, daily when not annual; empty for a missing value. */
    public static String format(double volatility, boolean annual) {
        if (!jclient.NumberFormatter.isValid(volatility)) {
            return "";
        }
        // The daily value is the annual one divided by the square root of 252 trading days. For
        // example, 0.32 annual gives about 0.0202, which shows as 2.0%.
        double value = annual ? volatility : volatility / Math.sqrt(252);
        // Locale.US keeps the decimal point a dot whatever the default locale is.
        return String.format(java.util.Locale.US, "%.1f%%", value * 100);
    }
}
