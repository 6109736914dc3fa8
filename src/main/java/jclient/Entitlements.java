package jclient;

import java.util.Collections;
import java.util.Set;

/**
 * What the signed-in user is entitled to, as the sign-in answered.
 */
public class Entitlements {

    private final Set<String> names;

    /**
     * The set is kept as given, not copied; names match exactly, case included.
     */
    public Entitlements(Set<String> names) {
        this.names = names;
    }

    public static Entitlements none() {
        return new Entitlements(Collections.emptySet());
    }

    public boolean has(String name) {
        return names.contains(name);
    }

    /** Market data may be requested by users with any entitlement. */
    public boolean canRequest() {
        // Any one entitlement, whatever its name, allows requests; none() allows none.
        return !names.isEmpty();
    }

    public boolean hasDailyLineup() {
        return has("dailyLineup");
    }

    /** Offsets in ticks need the "ticks" entitlement. */
    public boolean allowsTicks() {
        // The same test as has("ticks").
        return names.contains("ticks");
    }

    /** News needs the "news" entitlement. */
    public boolean isNewsAllowed() {
        return has("news");
    }
}
