package jutils;

/**
 * Checks of the names the user gives.
 */
public final class ValidationUtils {

    private ValidationUtils() {
    }

    /**
     * A valid name is at most 64 characters of letters, digits, spaces and - _ . ( ).
     */
    public static boolean isValid(String name) {
        // The + refuses an empty name; \p{L} and \p{N} admit letters and digits of any script.
        return name != null && name.length() <= 64 && name.matches("[\\p{L}\\p{N} _.()\\-]+");
    }
}
