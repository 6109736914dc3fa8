package feature.mt.shared;

/**
 * A route to the news server: its host, the url key the server checks and the fingerprint of its
 * certificate.
 */
public class Connection {

    /**
     * NONE has an empty host and key, so ConnectionStatus counts it as expired and not
     * refreshable. Code checks for it by identity.
     */
    public static final Connection NONE = new Connection("", "");

    private final String host;
    private final String urlKey;
    private final String fingerprint;

    public Connection(String host, String urlKey) {
        // Without a fingerprint, getFingerprint returns null.
        this(host, urlKey, null);
    }

    public Connection(String host, String urlKey, String fingerprint) {
        this.host = host;
        this.urlKey = urlKey;
        this.fingerprint = fingerprint;
    }

    public String getHost() {
        return host;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    @Override
    public String toString() {
        return host + " " + urlKey;
    }
}
