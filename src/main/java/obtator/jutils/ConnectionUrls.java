/*
 * Rebuilds an endpoint's URL so that it uses the endpoint's own port.
 */
package obtator.jutils;

import java.net.MalformedURLException;
import java.net.URL;

import obtator.jconnection.Endpoint;

public class ConnectionUrls {

    /** The endpoint's URL with the endpoint's port. */
    public static URL toUrl(Endpoint endpoint) throws MalformedURLException {
        URL url = new URL(endpoint.getUrl());
        return new URL(url.getProtocol(), url.getHost(), endpoint.getPort(), url.getFile());
    }
}
