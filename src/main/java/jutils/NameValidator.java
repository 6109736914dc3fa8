package jutils;

/**
 * Names the user may not give, because the program uses them itself.
 */
public final class NameValidator {

    private static final String[] RESERVED = {"Default", "All", "None"};

    private NameValidator() {
    }

    public static boolean isReserved(String name) {
        for (String r : RESERVED) {
            // Trimmed and case-blind, so " all " is reserved. A null name throws
            // NullPointerException.
            if (r.equalsIgnoreCase(name.trim())) {
                return true;
            }
        }
        return false;
    }
}
