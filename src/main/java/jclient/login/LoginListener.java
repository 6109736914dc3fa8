package jclient.login;

/**
 * Told when a user has signed in.
 */
public interface LoginListener {

    void onLogin(String username);
}
