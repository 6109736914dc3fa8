package jclient.page;

import java.awt.event.ActionEvent;

import jclient.ClientContext;

/**
 * Commands that bring a page forward.
 */
public enum PageCommands {
    /** Brings the main frame (the page holding the lineup's link) forward. */
    SHOW_LINEUP;

    public void execute(ActionEvent event, Object argument) {
        // Does nothing while there is no main frame; the event and the argument are not used.
        if (ClientContext.getMainFrame() != null) {
            ClientContext.getMainFrame().toFront();
        }
    }
}
