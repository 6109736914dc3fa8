package jclient;

import java.io.IOException;

import obtator.jclient.login.LoginInfo;

import standin.StandInServer;

/**
 * Signs the user in through the sign-in server (in-process stand-in) and keeps the answer and the login's state.
 */
public class LoginManager {

    private LoginInfo loginInfo;
    /**
     * Copy-on-write, so a listener may add or remove listeners while a sign-in is notifying them.
     */
    private final java.util.List<jclient.login.LoginListener> loginListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private boolean firstLogin;

    /**
     * Signs the user in.
     *
     * @throws SecurityException when the server refuses the user
     */
    public LoginInfo signIn(String user) throws IOException {
        // If this throws, the login info and the session route keep their earlier values and no
        // listener is called.
        StandInServer.Account account = StandInServer.getInstance().signIn(user);
        loginInfo = new LoginInfo(account.user, account.accountId, account.isAdvisor(), account.isDemo(),
                account.entitlements);
        // The route is set before the listeners run, so they already see the new account's route.
        ClientContext.getInstance().getFixSession().setRoute(
                account.route == null ? null : new jfix.FixRoute(account.route, account.analystRoute));
        for (jclient.login.LoginListener listener : loginListeners) {
            listener.onLogin(loginInfo.getUserName());
        }
        return loginInfo;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public Entitlements getEntitlements() {
        // No entitlements before sign-in; each call wraps the login's list in a new object.
        return loginInfo == null ? Entitlements.none() : new Entitlements(loginInfo.getEntitlements());
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    /** A login through a bundle offer; this sign-in has none. */
    public boolean isBundleLogin() {
        return false;
    }

    public boolean hasBundleLicense() {
        // False before sign-in; otherwise the entitlement named bundle must be present.
        return loginInfo != null && loginInfo.getEntitlements().contains("bundle");
    }

    /** A single sign-on login; this sign-in is by user name. */
    public boolean isSsoLogin() {
        return false;
    }

    /** Listeners told of each sign-in. */
    public void addLoginListener(jclient.login.LoginListener listener) {
        loginListeners.add(listener);
    }

    public void removeLoginListener(jclient.login.LoginListener listener) {
        loginListeners.remove(listener);
    }

    /** The source of login events: this manager. */
    public LoginManager getLoginEvents() {
        return this;
    }

    /** The signed-in user's name, empty before sign-in. */
    public String getDisplayName() {
        return loginInfo == null ? "" : loginInfo.getUserName();
    }
}
