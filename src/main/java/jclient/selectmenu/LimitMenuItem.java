/*
 * Handles the limit order menu action. performAction wraps the owner in a LimitActionOwner when a
 * request is pending on the default owner, then submits a LIMIT request. isAllowed asks the
 * feature's limit checker about the first search result, and isAllowedBy is the static route to
 * that private check.
 */
package jclient.selectmenu;

import java.awt.event.ActionEvent;

import jclient.RequestHandler;

import jfix.ItemType;
import jfix.LabelFactory;

import jsecdef.ActionOwner;
import jsecdef.SearchResult;
import jsecdef.SearchResults;

public class LimitMenuItem extends ActionMenuItem {
  public LimitMenuItem(MenuEntry entry) {
    super(entry, LabelFactory.forType(ItemType.LIMIT), ItemType.LIMIT);
  }
  
  @Override
  public void performAction(ActionEvent event) {
    boolean skip = PermissionMenuItem.skipChecks;
    ActionOwner actionOwner = this.settings.getSettings();
    if (!skip) {
      wrap: {
        if (this.settings.getPendingRequest() != null) {
          ActionOwner current = actionOwner;
          if (!skip) {
            if (current != getClientApp().getDefaultOwner())
              break wrap; 
            current = actionOwner;
          } 
          actionOwner = new LimitActionOwner(this, current);
        } 
      }
    } 
    submitWith(createRequest(ItemType.LIMIT), actionOwner);
  }
  
  /**
   * Only the first result is examined, and only when its type is LIMIT; later results never affect
   * the answer.
   */
  private boolean isAllowed(SearchResults results, RequestHandler handler) {
    boolean skip = PermissionMenuItem.skipChecks;
    int size = results.size();
    if (!skip) {
      if (size > 0) {
        Object type = results.get(0).getType();
        SearchResult result;
        if (skip) {
          result = (SearchResult)type;
          return getClientApp().getFeatures().getLimitChecker().check(result, handler);
        } 
        if (type == ItemType.LIMIT)
          return getClientApp().getFeatures().getLimitChecker().check(results.get(0), handler); 
      } 
      size = 0;
    } 
    // With checks on, size has been reset to 0 by now, so an empty list or a non-LIMIT first
    // result yields false.
    return (size & 1) != 0;
  }
  
  static boolean isAllowedBy(LimitMenuItem item, SearchResults results, RequestHandler handler) {
    return item.isAllowed(results, handler);
  }
}
