package feature.mt.client.news;

import java.util.Properties;

/**
 * A parsed news reply: its key/value lines.
 */
public interface NewsReply {

    /**
     * May be null, which requests treat as no reply at all.
     */
    Properties getProperties();
}
