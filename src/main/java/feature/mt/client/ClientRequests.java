package feature.mt.client;

import java.util.Properties;

import feature.mt.client.rss.RssFeedSource;

/**
 * Hands a news reply to its listener: the error it carries, or its lines.
 */
public class ClientRequests {

    public static void applyProperties(Properties properties, RssFeedSource source) {
        String error = properties.getProperty("error_code");
        // An error_code line wins whatever its value, and the reply's other lines are then not
        // passed on.
        if (error != null) {
            source.onFailure(error);
        } else {
            source.onReply(properties);
        }
    }
}
