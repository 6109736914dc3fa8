/*
 * Holds the signed-in user's details as given at construction. A demo account is barred from
 * trading through allowsTradingAction.
 */
package obtator.jclient.login;

import java.util.Set;

/**
 * The signed-in user: name, account, its type (advisor, demo) and entitlements.
 */
public class LoginInfo {

    private final String userName;
    private final String accountId;
    private final boolean advisor;
    private final boolean demo;
    /**
     * Stored as passed, so this object and the caller share the same set, and any change to it is
     * seen by both.
     */
    private final Set<String> entitlements;

    public LoginInfo(String userName, String accountId, boolean advisor, boolean demo, Set<String> entitlements) {
        this.userName = userName;
        this.accountId = accountId;
        this.advisor = advisor;
        this.demo = demo;
        this.entitlements = entitlements;
    }

    public String getUserName() {
        return userName;
    }

    public String getAccountId() {
        return accountId;
    }

    public boolean isAdvisor() {
        return advisor;
    }

    public boolean isDemo() {
        return demo;
    }

    /** A demo login only looks; other accounts trade. */
    public boolean allowsTradingAction() {
        // Depends on the demo flag alone; the advisor flag plays no part.
        return !demo;
    }

    public Set<String> getEntitlements() {
        return entitlements;
    }
}
