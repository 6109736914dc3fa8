/*
 * Builds tab windows under the controller's name and hands restoring to a handler the controller
 * makes, passing this factory along.
 */
package veldaren.wintab.window;

import belvalio.WindowConfiguration;

import jclient.ClientContext;

import trader.common.WindowFactory;

/**
 * The factory of a tab window; its controller restores the window.
 */
public class TabWindowFactory extends WindowFactory {

    private final WindowTabController controller;

    public TabWindowFactory(ClientContext context, WindowTabController controller) {
        super(context, controller.getName());
        this.controller = controller;
    }

    public WindowTabController getController() {
        return controller;
    }

    @Override
    public void restore(WindowConfiguration configuration) {
        // getRestoreHandler makes a new WindowRestorer on each call, so no handler state carries
        // over from one restore to the next.
        controller.getRestoreHandler().restore(configuration, this);
    }
}
