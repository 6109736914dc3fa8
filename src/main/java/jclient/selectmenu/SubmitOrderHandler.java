/*
 * Handles replies for combo orders. Non-empty replies go through the standard processing, and
 * createOrder is overridden to open a ComboDialog with the combo proxy and parent window. Empty
 * replies and failures run the OrderSubmitter's on-empty callback.
 */
package jclient.selectmenu;

import jclient.OrderRequest;
import jclient.PendingRequest;
import jclient.RequestHandler;

import jcomb.ComboDialog;
import jcomb.proxy.ComboProxy;

import jsecdef.ActionOwner;
import jsecdef.SearchReply;

class SubmitOrderHandler extends RequestHandler {
    final ComboProxy handler;

    final OrderSubmitter menu;

    SubmitOrderHandler(OrderSubmitter submitter, OrderRequest request, PendingRequest pending, boolean flag, ActionOwner owner, ComboProxy proxy) {
        super(request, pending, flag, owner);
        menu = submitter;
        handler = proxy;
    }

    @Override
    public void process(SearchReply reply) {
        if (!PermissionMenuItem.skipChecks) {
            // With checks on, an empty reply only triggers the callback and never reaches the base
            // processing.
            if (reply.getResults().size() != 0) {
                super.process(reply);
                return;
            }
            OrderSubmitter.getOnEmpty(menu).run();
        }
        if (!PermissionMenuItem.skipChecks) {
            return;
        }
        super.process(reply);
    }

    @Override
    protected void createOrder(SearchReply reply) {
        new ComboDialog(this, reply, null, handler, getParentWindow(), null);
    }

    @Override
    public void onFailure(String message) {
        super.onFailure(message);
        OrderSubmitter.getOnEmpty(menu).run();
    }
}
