package feature.mt.client.rss;

/**
 * Takes the reply to a news "top" request.
 */
public interface RssTopListener extends RssFeedSource {
}
