/*
 * Passes a list item's request results on to the owner it wraps, and takes its window from that
 * same owner; with no owner, there is no window and results go nowhere.
 */
package jclient.selectmenu;

import java.awt.Window;

import jclient.ClientLevel;
import jclient.PendingRequest;

import jsecdef.ActionOwner;
import jsecdef.SearchResults;

/**
 * Owner of a list item's request: hands the results to the entry's owner.
 */
class SubmitCallback implements ActionOwner {

    private final ListMenuItem item;
    private final ActionOwner owner;

    SubmitCallback(ListMenuItem item, ActionOwner owner) {
        this.item = item;
        this.owner = owner;
    }

    @Override
    public Window getWindow() {
        return owner == null ? null : owner.getWindow();
    }

    @Override
    public void process(PendingRequest request, SearchResults results, ClientLevel level) {
        // Results are also dropped while the item has no settings, even when an owner exists.
        if (owner != null && item.getSettings() != null) {
            owner.process(request, results, level);
        }
    }
}
