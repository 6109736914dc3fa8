package jconnection.service;

/** A connection to one of the servers' services. */
public interface ServiceConnection {
    /**
     * True while the service can be reached.
     */
    boolean isConnected();
}
