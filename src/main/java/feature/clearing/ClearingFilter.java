package feature.clearing;

import java.util.HashSet;
import java.util.Set;

/**
 * Accounts whose trades are cleared elsewhere and so are left out of the account lists.
 */
public class ClearingFilter {

    /**
     * Static, so one set is shared by every caller.
     */
    private static final Set<String> CLEARED = new HashSet<>();

    public static void setCleared(Set<String> accounts) {
        // Replaces the whole set, so accounts left out of the new set are no longer filtered.
        CLEARED.clear();
        CLEARED.addAll(accounts);
    }

    public static boolean isCleared(String account) {
        return CLEARED.contains(account);
    }
}
