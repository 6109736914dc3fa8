package jconnection;

import jfix.FixMessage;

import obtator.jfix.FixRequest;

/**
 * Sends authorization requests to the server (the stand-in's news server, in-process); the
 * connection info it answers goes to the connection's listeners.
 */
public class AuthService {

    private final ConnectionManager connectionManager;

    public AuthService(ConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    /** True when the server answered with connection info. */
    public boolean authenticate(FixRequest request) {
        // Null means the server gave no connection info: the listeners are not told and the result
        // is false.
        FixMessage info = standin.NewsServer.getInstance().authorize(request);
        if (info == null) {
            return false;
        }
        // Listeners are told before this returns true.
        connectionManager.fireConnectionInfo(info);
        return true;
    }
}
