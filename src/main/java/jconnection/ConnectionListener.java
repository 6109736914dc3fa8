package jconnection;

import jfix.FixMessage;

/**
 * Told when the connection to the servers is back, and when the server sends connection info
 * (the routes of its services).
 */
public interface ConnectionListener {

    /**
     * info carries the routes of the server's services.
     */
    void onConnectionInfo(FixMessage info);

    void onReconnected();
}
