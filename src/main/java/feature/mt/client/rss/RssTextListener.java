package feature.mt.client.rss;

/**
 * Takes the reply to a news "text" request.
 */
public interface RssTextListener extends RssFeedSource {
}
