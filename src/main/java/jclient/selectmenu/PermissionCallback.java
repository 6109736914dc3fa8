package jclient.selectmenu;

import jsecdef.SearchResult;

/**
 * Tells the login notices whether the user may see a result: expired contracts are refused.
 */
public class PermissionCallback {

    private final Runnable task;

    PermissionCallback(Runnable task) {
        this.task = task;
    }

    public boolean allows(SearchResult result) {
        // Only the contract's expiry decides: any unexpired result is allowed.
        return !result.getDetails().isExpired();
    }
}
