/*
 * Declares one request method for each kind of news query, each pairing the query with the
 * listener or source that takes the reply. A request is cancelled later by passing that listener
 * to cancel, as a RequestHandle.
 */
package feature.mt;

import feature.mt.client.rss.RssArticleSource;
import feature.mt.client.rss.RssFeedSource;
import feature.mt.client.rss.RssHeadlineListener;
import feature.mt.client.rss.RssHistoryListener;
import feature.mt.client.rss.RssMoreListener;
import feature.mt.client.rss.RssTextListener;
import feature.mt.client.rss.RssTopListener;
import feature.mt.shared.reuters.ArticleFileQuery;
import feature.mt.shared.reuters.ChainsQuery;
import feature.mt.shared.reuters.HeadlineQuery;
import feature.mt.shared.reuters.NewsQuery;
import feature.mt.shared.reuters.TextQuery;

/**
 * Where the program's news requests go; a request is cancelled by its listener.
 */
public interface NewsSupplier {

    void requestTop(NewsQuery request, RssTopListener listener);

    void requestHistory(NewsQuery request, RssHistoryListener listener);

    void requestHeadlines(HeadlineQuery request, RssHeadlineListener listener);

    void requestMore(NewsQuery request, RssMoreListener listener);

    void requestText(TextQuery request, RssTextListener listener);

    /**
     * Chains and article-file requests take their reply target under the name rssClient; like the
     * other listeners, it is an RssFeedSource.
     */
    void requestChains(ChainsQuery request, RssArticleSource rssClient);

    void requestArticleFile(ArticleFileQuery request, RssFeedSource rssClient);

    /**
     * The handle is the listener given when the request was made, since every listener type here
     * extends RssFeedSource and so RequestHandle.
     */
    void cancel(RequestHandle request);
}
