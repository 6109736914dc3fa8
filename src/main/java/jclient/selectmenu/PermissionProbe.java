package jclient.selectmenu;

import java.util.List;

import jfix.Account;

/**
 * Builds a section's combo entries only to learn whether the user may trade them.
 */
class PermissionProbe extends PermissionMenuComponent {

    PermissionProbe(ProbeOwner owner) {
        super(owner);
    }

    /**
     * Runs the inherited fill with the same arguments; submenu is passed through as given.
     */
    void populate(Account account, List<String> keys, boolean submenu) {
        fill(account, keys, submenu);
    }
}
