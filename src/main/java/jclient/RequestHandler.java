/*
 * Receives a contract search reply for one order request and routes it. process drops the reply
 * once the pending request is cancelled. Otherwise createOrder handles it when createsOrder is
 * set, or else the owner gets the pending request, the results and a ClientLevel wrapping this
 * handler. The pending request is then marked finished. onFailure logs the message and also marks
 * the request finished. The owner is also the tag passed to RequestInfo.
 */
package jclient;

import java.awt.Window;

import jsecdef.ActionOwner;
import jsecdef.SearchReply;

import jutils.StringUtils;

/**
 * Takes the answer to a request and hands the results to the request's owner; when the request
 * creates an order, createOrder does it.
 */
public class RequestHandler extends RequestInfo {

    private final OrderRequest request;
    private final PendingRequest pending;
    private final boolean createsOrder;
    private final ActionOwner owner;

    public RequestHandler(OrderRequest request, PendingRequest pending, boolean createsOrder, ActionOwner owner) {
        super(owner);
        this.request = request;
        this.pending = pending;
        this.createsOrder = createsOrder;
        this.owner = owner;
    }

    public OrderRequest getRequest() {
        return request;
    }

    public PendingRequest getPending() {
        return pending;
    }

    public boolean createsOrder() {
        return createsOrder;
    }

    public ActionOwner getOwner() {
        return owner;
    }

    protected ClientContext getClient() {
        return ClientContext.getInstance();
    }

    protected Window getParentWindow() {
        return owner == null ? null : owner.getWindow();
    }

    /** Answers of a cancelled request are dropped; the others go to the owner. */
    public void process(jsecdef.SearchReply reply) {
        // cancel sets finished as well, so returning here leaves the request finished without the
        // owner being told.
        if (pending != null && pending.isCancelled()) {
            return;
        }
        if (createsOrder) {
            createOrder(reply);
        } else if (owner != null) {
            owner.process(pending, reply.getResults(), new ClientLevel(this));
        }
        // Runs after either branch, even when the owner is null; finish ignores a null pending
        // request.
        PendingRequest.finish(pending);
    }

    /**
     * As shown, this forwards to the owner just as the other branch does; it is protected, so a
     * subclass can replace it.
     */
    protected void createOrder(SearchReply reply) {
        if (owner != null) {
            owner.process(pending, reply.getResults(), new ClientLevel(this));
        }
    }

    public void onFailure(String message) {
        StringUtils.logWarning("Contract request failed: " + message);
        PendingRequest.finish(pending);
    }
}
