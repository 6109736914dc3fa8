/*
 * Narrows a search reply to results whose exchange is "IDEALPRO" and submits just those to the
 * target owner. An empty reply, a reply with no IDEALPRO result, or a failure runs the owning
 * OrderHandler's on-empty callback instead. With checks on, each reply therefore ends in either
 * one submit or one callback.
 */
package jclient.selectmenu;

import java.util.Iterator;

import jclient.OrderRequest;
import jclient.PendingRequest;
import jclient.RequestHandler;

import jsecdef.ActionOwner;
import jsecdef.SearchReply;
import jsecdef.SearchResult;
import jsecdef.SearchResults;

class IdealProSubmitHandler extends RequestHandler {
    final ActionOwner target;

    final OrderHandler owner;

    IdealProSubmitHandler(OrderHandler handler, OrderRequest request, PendingRequest pending, boolean flag, ActionOwner actionOwner, ActionOwner targetOwner) {
        super(request, pending, flag, actionOwner);
        owner = handler;
        target = targetOwner;
    }

    @Override
    public void process(SearchReply reply) {
        boolean skip = PermissionMenuItem.skipChecks;
        SearchResults searchresults = reply.getResults();
        if (!skip) {
            // An empty reply stops after the callback. Otherwise a fresh SearchResults is started
            // to collect the matches.
            if (searchresults.size() == 0) {
                OrderHandler.getOnEmpty(owner).run();
                if (!skip)
                    return;
            }
            searchresults = new SearchResults();
        }
        SearchResults matches = searchresults;
        Iterator iterator = reply.getResults().iterator();
        while (true) {
            collect: {
                int count;
                check: {
                    // Only results on IDEALPRO are passed on to the target
                    if (iterator.hasNext()) {
                        SearchResult result = (SearchResult) iterator.next();
                        // The comparison is exact and case-sensitive, and a null exchange counts
                        // as no match.
                        count = "IDEALPRO".equals(result.getExchange()) ? 1 : 0;
                        if (skip)
                            break check;
                        if (!skip && count != 0)
                            matches.add(result);
                        if (!skip)
                            continue;
                    }
                    // Once the iterator is exhausted the collected matches are counted. For
                    // example, three results with one on IDEALPRO give a count of 1 and a submit
                    // of that single result.
                    SearchResults selected = matches;
                    if (!skip) {
                        if (selected == null)
                            break collect;
                        selected = matches;
                    }
                    count = selected.size();
                }
                if (count > 0) {
                    target.submit(getRequest(), matches, this);
                    if (!skip)
                        break;
                }
            }
            // Reached when no result matched, so the owner is notified the same way as for an
            // empty reply.
            OrderHandler.getOnEmpty(owner).run();
            break;
        }
    }

    @Override
    public void onFailure(String message) {
        // After the base failure handling, the on-empty callback runs so the owner sees failure
        // like an empty reply.
        super.onFailure(message);
        OrderHandler.getOnEmpty(owner).run();
    }
}
