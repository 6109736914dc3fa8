/*
 * Keeps the set of account codes the user hid; adding a code twice, or removing one that is not
 * hidden, changes nothing.
 */
package trader.cm;

import java.util.HashSet;
import java.util.Set;

/**
 * Accounts the user chose to hide from account windows.
 */
public class AccountFilter {
    private final Set<String> hidden = new HashSet<>();

    public boolean isFiltered(String account) {
        return hidden.contains(account);
    }

    public void setFiltered(String account, boolean filtered) {
        if (filtered) {
            hidden.add(account);
        } else {
            hidden.remove(account);
        }
    }
}
