/*
 * Handles submit replies: for a non-empty reply it may tag every result and may send a filtered
 * subset to the client's default owner. Otherwise it falls back to the standard processing. Empty
 * replies and failures run the OrderSubmitter's on-empty callback.
 */
package jclient.selectmenu;

import java.util.Iterator;

import jclient.OrderRequest;
import jclient.PendingRequest;
import jclient.RequestHandler;
import jclient.Session;

import jsecdef.ActionOwner;
import jsecdef.SearchReply;
import jsecdef.SearchResult;
import jsecdef.SearchResults;

class SubmitRequestHandler extends RequestHandler {
    final OrderSubmitter menu;

    SubmitRequestHandler(OrderSubmitter submitter, OrderRequest request, PendingRequest pending, boolean flag, ActionOwner owner) {
        super(request, pending, flag, owner);
        menu = submitter;
    }

    @Override
    public void process(SearchReply reply) {
        do {
            if (!PermissionMenuItem.skipChecks) {
                if (reply.getResults().size() != 0)
                    break;
                OrderSubmitter.getOnEmpty(menu).run();
            }
            if (!PermissionMenuItem.skipChecks)
                return;
        } while (false);
        Session session = null;
        SearchResults filtered = null;
        // Filtering applies only when there is a request with a non-negative id, a session is
        // found for it and that session's config enables filtering. Any failed condition leaves
        // filtered null.
        do {
            if (!PermissionMenuItem.skipChecks) {
                if (getRequest() == null)
                    break;
                session = null;
            }
            if (getRequest().getId() < 0)
                break;
            session = getClient().getSessions().find(getRequest());
            if (session == null)
                break;
            if (!session.getConfig().isFilterEnabled())
                break;
            SearchResults results = reply.getResults();
            filtered = getClient().getResultFilter().filter(results);
        } while (false);
        // The tag is stored in preferences under the first result's id only, then set on every
        // result's details. For example, results with ids 7 and 8 store just key "7".
        if (OrderSubmitter.getTag(menu) != null) {
            getClient().getPreferences().getTagMap().put(String.valueOf(reply.getResults().get(0).getId()), OrderSubmitter.getTag(menu));
            for (Iterator iterator = reply.getResults().iterator(); iterator.hasNext(); ((SearchResult) iterator.next()).getDetails().setTag(OrderSubmitter.getTag(menu)))
                ;
        }
        // Without filtering the reply is processed normally. A non-empty filtered set goes to the
        // default owner instead. A filter that removes every result falls back to processing the
        // full reply.
        if (filtered == null) {
            super.process(reply);
            return;
        }
        if (filtered.size() > 0) {
            getClient().getDefaultOwner().submit(getRequest(), filtered, this);
            return;
        } else {
            super.process(reply);
            return;
        }
    }

    @Override
    public void onFailure(String message) {
        super.onFailure(message);
        OrderSubmitter.getOnEmpty(menu).run();
    }
}
