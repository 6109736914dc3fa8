package jclient.selectmenu;

import java.awt.Window;

import jclient.ClientLevel;
import jclient.PendingRequest;

import jsecdef.ActionOwner;
import jsecdef.SearchResults;

/**
 * Owner of an ALL request: passes on only the results that pass the SLB check.
 */
class AllActionOwner implements ActionOwner {

    private final AllMenuItem2 item;
    private final ActionOwner delegate;

    AllActionOwner(AllMenuItem2 item, ActionOwner delegate) {
        this.item = item;
        this.delegate = delegate;
    }

    @Override
    public Window getWindow() {
        // The window comes from the delegate, so dialogs open where the delegate's would.
        return delegate.getWindow();
    }

    @Override
    public void process(PendingRequest request, SearchResults results, ClientLevel level) {
        // Results go to AllMenuItem2.submitAllFor with the item and the delegate, not straight to
        // the delegate, which is where they are filtered.
        AllMenuItem2.submitAllFor(item, delegate, request, results, level);
    }
}
