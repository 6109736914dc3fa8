/*
 * Passes non-empty replies to the standard request processing. Empty replies and failures instead
 * run the owning OrderHandler's on-empty callback.
 */
package jclient.selectmenu;

import jclient.OrderRequest;
import jclient.PendingRequest;
import jclient.RequestHandler;

import jsecdef.ActionOwner;
import jsecdef.SearchReply;

class OwnerSubmitHandler extends RequestHandler {
    final OrderHandler owner;

    OwnerSubmitHandler(OrderHandler handler, OrderRequest request, PendingRequest pending, boolean flag, ActionOwner actionOwner) {
        super(request, pending, flag, actionOwner);
        owner = handler;
    }

    @Override
    public void process(SearchReply reply) {
        if (!PermissionMenuItem.skipChecks) {
            // An empty reply is never handed to the base class; with checks on, only the callback
            // runs.
            if (reply.getResults().size() != 0) {
                super.process(reply);
                return;
            }
            OrderHandler.getOnEmpty(owner).run();
        }
        if (!PermissionMenuItem.skipChecks) {
            return;
        }
        super.process(reply);
    }

    @Override
    public void onFailure(String message) {
        super.onFailure(message);
        OrderHandler.getOnEmpty(owner).run();
    }
}
