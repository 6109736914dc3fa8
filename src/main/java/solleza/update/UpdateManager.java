/*
 * Hands out one RouterRegistry per instrument, made on first request and kept for the manager's
 * life. It also holds the connection that routers use to subscribe.
 */
package solleza.update;

import java.util.HashMap;
import java.util.Map;

import jclient.Instrument;

import jmdclient.Connection;

/** Keeps the router registry of each instrument with live chart data. */
public class UpdateManager {

    private final Map<Instrument, RouterRegistry> registries = new HashMap<Instrument, RouterRegistry>();
    private Connection<?> connection;

    public synchronized RouterRegistry getRegistry(Instrument contract) {
        // A null instrument gets null instead of a registry keyed by null.
        if (contract == null) {
            return null;
        }
        return registries.computeIfAbsent(contract, c -> new RouterRegistry(this));
    }

    public Connection<?> getConnection() {
        return connection;
    }

    public void setConnection(Connection<?> connection) {
        this.connection = connection;
    }
}
