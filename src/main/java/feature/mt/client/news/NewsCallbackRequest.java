/*
 * Handles the reply to a news request made for a listener. It first drops the request from the
 * context's pending set. It then reports failure when no lines came back, or else passes the lines
 * on, where an error_code line becomes onFailure.
 */
package feature.mt.client.news;

import java.util.Properties;

import feature.mt.RequestContext;
import feature.mt.client.ClientRequests;
import feature.mt.client.rss.RssFeedSource;

import trader.common.tag.Labels;

/**
 * A top, history, headline, more or text request: its listener gets the reply's lines.
 */
public class NewsCallbackRequest extends BaseNewsRequest<RssFeedSource> {

    public NewsCallbackRequest(RequestContext requestContext, RssFeedSource listener) {
        super(requestContext, listener);
    }

    @Override
    public void handleResponse(NewsResponse response) {
        // The pending entry is removed before the listener hears anything, so it goes whether the
        // reply succeeds or fails.
        super.handleResponse(response);
        Properties properties = response.getProperties();
        // Null covers both a missing reply and DefaultNewsReply.EMPTY, whose getProperties returns
        // null.
        if (properties == null) {
            reportError(getFeedProperties(), Labels.REQUEST_FAILED.getText());
        } else {
            ClientRequests.applyProperties(properties, getFeedProperties());
        }
    }
}
