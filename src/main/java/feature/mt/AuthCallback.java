package feature.mt;

import feature.mt.shared.Connection;

/**
 * Waits for the route to the news server; told it (or Connection.NONE) once it is known.
 */
public interface AuthCallback {

    /**
     * Implementations should check for null as well as Connection.NONE.
     */
    void onConnection(Connection route);
}
