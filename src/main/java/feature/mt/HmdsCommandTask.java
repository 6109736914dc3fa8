package feature.mt;

import feature.mt.client.HmdsClient;
import feature.mt.client.news.BaseNewsRequest;
import feature.mt.shared.BaseRequest;
import feature.mt.shared.Connection;

/**
 * Sends one news command once the auth manager knows the route: the request goes to that route's
 * server through the request context; without a route the request fails.
 */
class HmdsCommandTask implements AuthCallback {

    private final RequestContext context;
    private final BaseRequest request;
    private final String cmd;
    private final BaseNewsRequest<?> news;

    HmdsCommandTask(RequestContext context, BaseRequest request, String cmd, BaseNewsRequest<?> news) {
        this.context = context;
        this.request = request;
        this.cmd = cmd;
        this.news = news;
    }

    @Override
    public void onConnection(Connection route) {
        // Both null and NONE mean there is no route, so the news request fails and nothing is
        // sent.
        if (route == null || route == Connection.NONE) {
            news.fail();
            return;
        }
        // The route goes on the request before the message is built and encoded. The same route
        // then picks the client that the request is stored with.
        request.setServer(route);
        news.setMessage(HmdsClient.encode(RequestContext.buildRequest(cmd, request)));
        context.storeRequest(new HmdsClient(route), news);
    }
}
