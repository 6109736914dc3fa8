package jfix;

/**
 * Bit flags of an order's account.
 */
public final class Flags {

    private Flags() {
    }

    public static boolean isSet(int flags) {
        // Any nonzero value counts as set; no particular bit is checked.
        return flags != 0;
    }
}
