package feature.welcome;

import java.util.Map;

import obtator.jclient.TradingWindow;

/**
 * Changes to the controller's windows (window to shown or not), applied on the event thread.
 */
class WorkspaceLoadRequest {

    final WelcomeController controller;
    final Map<TradingWindow, Boolean> changes;
    /**
     * WorkspaceLoadRequest.java
     */
    final boolean dirty;

    WorkspaceLoadRequest(WelcomeController controller, Map<TradingWindow, Boolean> changes, boolean dirty) {
        this.controller = controller;
        this.changes = changes;
        this.dirty = dirty;
    }
}
