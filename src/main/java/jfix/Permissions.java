package jfix;

import java.util.HashSet;
import java.util.Set;

/**
 * The trading permissions of the signed-in user: the exchanges he may route to.
 */
public class Permissions {

    private static final Set<String> EXCHANGES = new HashSet<>();

    public static void setExchanges(Set<String> exchanges) {
        EXCHANGES.clear();
        EXCHANGES.addAll(exchanges);
    }

    public static boolean allowsExchange(String exchange) {
        return EXCHANGES.contains(exchange);
    }

    public static boolean isRestricted(String arg0) {
        return false;
    }
}
