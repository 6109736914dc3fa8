package obtator.jconnection;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An endpoint and its backups: the same path on the hosts named by the setting
 * "obtator.backupHosts" (comma separated host:port).
 */
public class BackupEndpoints {

    /** The endpoint first, then at most count backups, in setting order or shuffled. */
    public static List<Endpoint> generate(Endpoint endpoint, int count, boolean shuffle) {
        List<Endpoint> backups = new ArrayList<Endpoint>();
        String hosts = System.getProperty("obtator.backupHosts", "");
        // E.g. "b1:8443, b2" gives b1 on port 8443 and b2 on the endpoint's own port. That port is
        // -1 when the URL names none, meaning the protocol default.
        for (String host : hosts.split(",")) {
            host = host.trim();
            if (host.isEmpty()) {
                continue;
            }
            try {
                // Parsed on every pass; if the endpoint URL is malformed, each host is logged and
                // skipped.
                URL url = new URL(endpoint.getUrl());
                // Only the last colon splits, so everything before it is the host name.
                int colon = host.lastIndexOf(':');
                String name = colon < 0 ? host : host.substring(0, colon);
                int port = colon < 0 ? url.getPort() : Integer.parseInt(host.substring(colon + 1));
                // A backup keeps the endpoint's protocol, path and query and changes only host and
                // port.
                backups.add(new Endpoint(new URL(url.getProtocol(), name, port, url.getFile()).toExternalForm(), port));
            } catch (MalformedURLException | NumberFormatException e) {
                // A bad entry is skipped; the other hosts still count.
                obtator.jutils.Log.info("Bad backup host '" + host + "': " + e);
            }
        }
        if (shuffle) {
            // Shuffled before the cap below, so a random subset is taken when there are more hosts
            // than count.
            Collections.shuffle(backups);
        }
        List<Endpoint> endpoints = new ArrayList<Endpoint>();
        endpoints.add(endpoint);
        // A count of 0 returns only the endpoint, and a count above the number of backups is
        // capped. count must not be negative, or subList throws.
        endpoints.addAll(backups.subList(0, Math.min(count, backups.size())));
        return endpoints;
    }
}
