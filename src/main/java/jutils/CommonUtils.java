package jutils;

/**
 * Checks of texts and numbers as the order rows use them.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /** A number that is set (not Double.MAX_VALUE), finite and not NaN. */
    public static boolean isValid(double value) {
        // Defers to StringUtils, so both classes agree on what counts as valid.
        return StringUtils.isValid(value);
    }

    public static boolean isUnset(double value) {
        return StringUtils.isUnset(value);
    }

    /** A valid number other than zero. */
    public static boolean isNonZero(double value) {
        // An unset or invalid value is never non-zero, even though it is not zero either.
        return isValid(value) && value != 0;
    }

    public static void logError(String message) {
        StringUtils.logError(message);
    }
}
