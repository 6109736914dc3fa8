/*
 * Fetches a single article for an RSS article source. A reply that contains both the "h" and "b"
 * properties becomes an Article passed to onArticle, and any other reply or error goes to
 * onFailure. The fetcher reports itself enabled only when the RSS news setting is on.
 */
package feature.mt;

import java.util.Properties;

import jclient.ClientContext;

import feature.mt.client.rss.RssArticleSource;
import feature.mt.shared.RequestSource;
import feature.mt.shared.reuters.Article;

class RssNewsFetcher extends NewsFetcher {

	final RssArticleSource rssClient;
	final NewsSource source;

	@Override
	protected void onError(String message) {
		rssClient.onFailure(message);
	}

	RssNewsFetcher(NewsSource source, NewsSource rssRequestType, RequestSource client,
			String time, RssArticleSource rssClient) {
		// The superclass receives the RSS request type, while the source is kept separately in its
		// own field.
		super(rssRequestType, client, time);
		this.source = source;
		this.rssClient = rssClient;
	}

	@Override
	public boolean isEnabled() {
		return ClientContext.getInstance().getServices().getFeatureSettings().getNewsSettings().isRssEnabled();
	}

	@Override
	protected void onReply(Properties props) {
		// A reply without "h", or with "h" but no "b", fails with the same "No article was
		// retrieved" message.
		if (!props.containsKey("h"))
			onError("No article was retrieved");
		else if (props.containsKey("b"))
			rssClient.onArticle(Article.fromProperties(props));
		else
			onError("No article was retrieved");
	}

}
