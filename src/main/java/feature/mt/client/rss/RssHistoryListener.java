package feature.mt.client.rss;

/**
 * Takes the reply to a news "history" request.
 */
public interface RssHistoryListener extends RssFeedSource {
}
