package jconnection;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.ClientContext;

import jfix.FixMessage;

import feature.mt.RoutedRequest;

/**
 * The client's connection to the servers: tells its listeners of connection info and reconnects,
 * and routes requests that need a service's route.
 */
public class ConnectionManager {

    /**
     * Copy-on-write, so a listener may add or remove listeners while being told; each loop sees
     * the list as it was when it began.
     */
    private final List<ConnectionListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(ConnectionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ConnectionListener listener) {
        listeners.remove(listener);
    }

    /** Tells every listener, even when one of them fails. */
    public void fireConnectionInfo(FixMessage info) {
        for (ConnectionListener listener : listeners) {
            try {
                listener.onConnectionInfo(info);
            } catch (RuntimeException e) {
                jutils.StringUtils.logError("connection listener failed", e);
            }
        }
    }

    public void fireReconnected() {
        for (ConnectionListener listener : listeners) {
            // A listener that throws here stops the rest from being told.
            listener.onReconnected();
        }
    }

    /** Hands the request to the news auth manager, which calls it back with the route. */
    public void route(RoutedRequest request) {
        // Returns at once; the route comes later, through the request's callback.
        ClientContext.getInstance().getNewsAuthManager().requestAuth(request);
    }
}
