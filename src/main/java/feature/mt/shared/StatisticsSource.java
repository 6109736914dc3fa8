package feature.mt.shared;

import java.util.Properties;

/**
 * Something that writes itself as the key/value lines of a news request or reply.
 */
public interface StatisticsSource {

    /**
     * NewsFetcher adds its own lines to the returned object before sending.
     */
    Properties toProperties();
}
