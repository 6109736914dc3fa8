package jclient;

/**
 * The signed-in session.
 */
public interface ClientSession {
    /**
     * Gives the login manager that holds this session's login.
     */
    LoginManager loginManager();
}
