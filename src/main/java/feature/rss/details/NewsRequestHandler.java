package feature.rss.details;

import feature.mt.client.rss.RssTextListener;
import feature.mt.shared.Connection;
import feature.mt.shared.reuters.TextQuery;

import jclient.ClientContext;

import jutils.thread.Processor;

/**
 * Loads a newsread request's article: once the route is known, asks the news supplier for the
 * article's text; without a route the request fails.
 */
class NewsRequestHandler implements Processor<NewsRequest> {

    private final NewsreadWindowManager manager;

    NewsRequestHandler(NewsreadWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void process(NewsRequest request) {
        // A holder closed while queued is not fetched.
        if (request.isCancelled()) {
            return;
        }
        ClientContext client = manager.getClient();
        // The rest runs when the route is given, not now.
        client.getNewsAuthManager().requestAuth(route -> {
            if (route == Connection.NONE) {
                // Connection.NONE means no route: the holder gets the error instead of an article.
                NewsreadWindowManager.handleError(manager, request, "News is not available", route, null);
                return;
            }
            RssTextListener source = (RssTextListener) NewsreadWindowManager.newContent(manager, request, route);
            // Registered before the text is requested, so the source is already registered
            // whenever its reply arrives.
            client.getNewsFeatures().getFeedRegistry().register(source);
            client.getNewsSupplier().requestText(new TextQuery(route, request.getArticleId()), source);
        });
    }
}
