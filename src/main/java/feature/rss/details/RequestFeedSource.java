/*
 * Handles the text reply to one newsread request. On either outcome it first removes itself from
 * the client's feed registry. It then sends a complete reply to the manager's article handler and
 * any other outcome to its error handler, passing along the request and connection it was built
 * with.
 */
package feature.rss.details;

import java.util.Properties;

import feature.mt.client.rss.RssTextListener;
import feature.mt.shared.Connection;
import feature.mt.shared.reuters.Article;

/**
 * Takes the text reply of a newsread request and hands the article, or the error, to the manager.
 */
class RequestFeedSource implements RssTextListener {

    private final NewsreadWindowManager manager;
    private final NewsRequest request;
    private final Connection connection;

    RequestFeedSource(NewsreadWindowManager manager, NewsRequest request, Connection connection) {
        this.manager = manager;
        this.request = request;
        this.connection = connection;
    }

    @Override
    public void onReply(Properties reply) {
        manager.getClient().getNewsFeatures().getFeedRegistry().unregister(this);
        // A reply counts as an article only when it has both the h and b keys; a reply missing
        // either becomes an error.
        if (reply.containsKey("h") && reply.containsKey("b")) {
            request.getCallback().collect(reply.getProperty("symbols"));
            NewsreadWindowManager.handleArticle(manager, request, connection, Article.fromProperties(reply));
        } else {
            NewsreadWindowManager.handleError(manager, request, "No article was retrieved", connection, null);
        }
    }

    @Override
    public void onFailure(String message) {
        manager.getClient().getNewsFeatures().getFeedRegistry().unregister(this);
        NewsreadWindowManager.handleError(manager, request, message, connection, null);
    }
}
