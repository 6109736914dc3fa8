/*
 * Handles the "all" order menu action. performAction picks an action owner and submits an ALL
 * request. submitAll later forwards to the owner each ALL-typed search result that the SLB checker
 * rejects, one result per submit call, and finishes the pending request when nothing was
 * forwarded. submitAllFor is the static route other classes use to reach the private submitAll.
 */
package jclient.selectmenu;

import java.awt.event.ActionEvent;

import feature.slb.SlbChecker;

import jclient.PendingRequest;
import jclient.RequestHandler;

import jfix.ItemType;
import jfix.LabelFactory;

import jsecdef.ActionOwner;
import jsecdef.SearchResult;
import jsecdef.SearchResults;

public class AllMenuItem2 extends ActionMenuItem {
  public AllMenuItem2(MenuEntry entry) {
    super(entry, LabelFactory.forType(ItemType.ALL), ItemType.ALL);
  }
  
  @Override
  public void performAction(ActionEvent event) {
    boolean skip = PermissionMenuItem.skipChecks;
    ActionOwner actionOwner = this.settings.getSettings();
    // With a pending request, the owner is wrapped in an AllActionOwner only if it is the client's
    // default owner. A different owner, or no pending request, is used unchanged.
    wrap: {
      if (!skip && 
        this.settings.getPendingRequest() != null) {
        ActionOwner current = actionOwner;
        if (!skip) {
          if (current != getClientApp().getDefaultOwner())
            break wrap; 
          current = actionOwner;
        } 
        actionOwner = new AllActionOwner(this, current);
      } 
    }
    submitWith(createRequest(ItemType.ALL), actionOwner);
  }
  
  private void submitAll(ActionOwner owner, PendingRequest request, SearchResults results, RequestHandler handler) {
    boolean skip = PermissionMenuItem.skipChecks;
    // An empty result set returns here without finishing the pending request.
    if (results.size() > 0) {
      SlbChecker checker = getClientApp().getFeatures().getSlbChecker();
      boolean submitted = false;
      for (SearchResult result : results) {
        if (skip)
          return; 
        // Each qualifying result is wrapped in its own SearchResults, so three ALL results that
        // the checker rejects mean three separate submit calls.
        if (result.getType() == ItemType.ALL && !checker.check(result, handler)) {
          SearchResults single = new SearchResults();
          single.add(result);
          owner.submit(request, single, handler);
          submitted = true;
        } 
        if (skip)
          break; 
      } 
      // Reached when every result was either a different type or accepted by the checker. The
      // request is then finished rather than left open.
      if (!submitted) {
        PendingRequest.finish(request);
        return;
      } 
    } 
  }
  
  static void submitAllFor(AllMenuItem2 item, ActionOwner owner, PendingRequest request, SearchResults results, RequestHandler handler) {
    item.submitAll(owner, request, results, handler);
  }
}
