package feature.mt.client.rss;

/**
 * Takes the reply to a news "headline" request.
 */
public interface RssHeadlineListener extends RssFeedSource {
}
