package obtator.jconnection;

/**
 * An address to connect to: a URL and the port to use with it.
 */
public class Endpoint {
    private final String url;
    /**
     * May differ from any port written in url; ConnectionUrls.toUrl puts this one in.
     */
    private final int port;

    public Endpoint(String url, int port) {
        this.url = url;
        this.port = port;
    }

    public String getUrl() {
        return url;
    }

    public int getPort() {
        return port;
    }

    @Override
    public String toString() {
        return url + " (port " + port + ")";
    }
}
