package feature.mt.client.news;

import java.util.Properties;

import feature.mt.RequestContext;
import feature.mt.RequestHandle;
import feature.mt.client.rss.RssFeedSource;

import jmdclient.paced.PacedRequest;

/**
 * A news request sent through the request context for a listener; the listener is its handle.
 */
public abstract class BaseNewsRequest<T extends RssFeedSource> implements PacedRequest<NewsResponse> {

    protected static Properties clientIp;
    protected boolean toggled;

    private final RequestContext requestContext;
    private final T source;
    private byte[] message;

    protected BaseNewsRequest(RequestContext requestContext, T source) {
        this.requestContext = requestContext;
        this.source = source;
    }

    /**
     * This must be set before the request is sent; getMessage returns null until then.
     */
    public void setMessage(byte[] message) {
        this.message = message;
    }

    @Override
    public byte[] getMessage() {
        return message;
    }

    public RequestHandle getHandle() {
        // The listener is the handle, so cancelling and the pending entry are both keyed by the
        // listener object.
        return source;
    }

    public T getFeedProperties() {
        return source;
    }

    /** The reply has come: the request is no longer pending. */
    @Override
    public void handleResponse(NewsResponse response) {
        // Overrides must call this, or the request stays pending.
        requestContext.removePending(getHandle());
    }

    protected void reportError(T target, String message) {
        target.onFailure(message);
    }

    /** The request could not be sent: no route to the news server. */
    public void fail() {
        reportError(source, trader.common.tag.Labels.REQUEST_FAILED.getText());
    }
}
