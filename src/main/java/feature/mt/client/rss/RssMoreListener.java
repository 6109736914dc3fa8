package feature.mt.client.rss;

/**
 * Takes the reply to a news "more" request.
 */
public interface RssMoreListener extends RssFeedSource {
}
