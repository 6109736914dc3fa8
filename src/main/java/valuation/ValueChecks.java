package valuation;

public class ValueChecks {

    /** True for a number that is a real value (not the unset marker). */
    public static boolean isValid(Object value) {
        // Anything that is not a Number, null included, is never valid; numbers are judged by
        // NumberFormatter.
        return value instanceof Number && jclient.NumberFormatter.isValid(((Number) value).doubleValue());
    }
}
