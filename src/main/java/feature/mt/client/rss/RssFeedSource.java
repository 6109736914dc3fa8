package feature.mt.client.rss;

import java.util.Properties;

import feature.mt.RequestHandle;

/**
 * Takes the reply to a news request: its key/value lines, or the error it failed with.
 */
public interface RssFeedSource extends RequestHandle {

    void onFailure(String message);

    /**
     * Empty by default, so a listener that doesn't override it ignores replies.
     */
    default void onReply(Properties reply) {
    }
}
