package jfix;

/**
 * Facts about contract types as the order server treats them.
 */
public final class FixUtils {

    private FixUtils() {
    }

    /** Futures settle by physical delivery. */
    public static boolean isDeliverable(ItemType type) {
        // Both FUTURE and FUTURES count; DERIVATIVE does not.
        return type == ItemType.FUTURE || type == ItemType.FUTURES;
    }
}
