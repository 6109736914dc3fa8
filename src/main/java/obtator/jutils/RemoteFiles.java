/*
 * Resolves paths against a base URL and reads a remote file's modification time and length with a
 * HEAD request. It falls back to 0 and -1 when the server answers with anything other than 200 or
 * the request fails.
 */
package obtator.jutils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class RemoteFiles {

    public static URL resolve(URL base, String path) throws MalformedURLException {
        return new URL(base, path);
    }

    /** Asks the server for the file's modification time and length without its content. */
    public static RemoteFileInfo fetchInfo(URL url) {
        try {
            URLConnection connection = url.openConnection();
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).setRequestMethod("HEAD");
                // Any status other than 200 gives the same result as a failure.
                if (((HttpURLConnection) connection).getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return new RemoteFileInfo(0, -1);
                }
            }
            // Connections that are not HTTP, such as file URLs, skip the HEAD step and report
            // their values directly.
            RemoteFileInfo info = new RemoteFileInfo(connection.getLastModified(), connection.getContentLengthLong());
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
            return info;
        } catch (IOException e) {
            Log.info("No information on " + url + ": " + e);
            return new RemoteFileInfo(0, -1);
        }
    }
}
