/*
 * Wraps an ActionOwner so that requests the LimitMenuItem filter allows are finished without
 * reaching the delegate, while all others go to the delegate first; the window always comes from
 * the delegate.
 */
package jclient.selectmenu;

import java.awt.Window;

import jclient.ClientLevel;
import jclient.PendingRequest;

import jsecdef.ActionOwner;
import jsecdef.SearchResults;

class StopOrderWrapper implements ActionOwner {

    final ActionOwner delegate;
    final LimitMenuItem filter;

    StopOrderWrapper(LimitMenuItem filter, ActionOwner delegate) {
        this.filter = filter;
        this.delegate = delegate;
    }

    @Override
    public Window getWindow() {
        return delegate.getWindow();
    }

    @Override
    public void process(PendingRequest pr, SearchResults sr, ClientLevel traderClientLvl) {
        if (LimitMenuItem.isAllowedBy(filter, sr, traderClientLvl)) {
            // Both branches finish the request; in the second it is finished only after the
            // delegate has processed it.
            PendingRequest.finish(pr);
        } else {
            delegate.process(pr, sr, traderClientLvl);
            PendingRequest.finish(pr);
        }
    }

}
