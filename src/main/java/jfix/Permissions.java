package jfix;

import java.util.HashSet;
import java.util.Set;

/**
 * The trading permissions of the signed-in user: the exchanges he may route to.
 */
public class Permissions {

    /**
     * Static and shared, so setExchanges replaces the set for every caller.
     */
    private static final Set<String> EXCHANGES = new HashSet<>();

    public static void setExchanges(Set<String> exchanges) {
        EXCHANGES.clear();
        EXCHANGES.addAll(exchanges);
    }

    /**
     * Exchanges not in the last set given are refused; before any set is given, all are refused.
     */
    public static boolean allowsExchange(String exchange) {
        return EXCHANGES.contains(exchange);
    }

    /** True when the user may not use the named source; no source is restricted. */
    public static boolean isRestricted(String name) {
        return false;
    }
}
