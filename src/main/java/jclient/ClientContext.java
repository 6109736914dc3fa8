package jclient;

/**
 * The running program's context: every part reaches the program through {@link #getInstance()}.
 */
public class ClientContext {

    private static ClientContext instance;

    public static synchronized ClientContext getInstance() {
        if (instance == null) {
            instance = new ClientContext();
        }
        return instance;
    }
}
