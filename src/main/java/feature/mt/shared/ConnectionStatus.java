package feature.mt.shared;

/**
 * The state of a route: expired when it names no host, refreshable while it has a url key to
 * authorize with again.
 */
public class ConnectionStatus {

    private final Connection connection;

    public ConnectionStatus(Connection connection) {
        this.connection = connection;
    }

    /**
     * A null connection counts as expired and not refreshable. Connection.NONE does too, since
     * both of its strings are empty.
     */
    public boolean isExpired() {
        return connection == null || connection.getHost() == null || connection.getHost().isEmpty();
    }

    public boolean isRefreshable() {
        return connection != null && connection.getUrlKey() != null && !connection.getUrlKey().isEmpty();
    }
}
