/*
 * Handles restore requests for its controller: the controller restores itself from the saved
 * configuration only if the configuration asks for it and the controller allows it. Otherwise the
 * controller's name is logged. With skipChecks set, nothing happens.
 */
package veldaren.wintab.window;

import belvalio.WindowConfiguration;

import jutils.StringUtils;

import trader.common.WindowFactory;
import trader.common.factory.WindowRestoreHandler;

class WindowRestorer implements WindowRestoreHandler {

    final WindowTabController outer;

    WindowRestorer(WindowTabController window) {
        outer = window;
    }

    @Override
    public void restore(WindowConfiguration settings, WindowFactory factory) {
        if (!WindowTabController.skipChecks) {
            if (settings.shouldRestore()) {
                if (outer.canRestore()) {
                    WindowTabController.restore(outer, factory, settings);
                    return;
                }
            }
            StringUtils.log("Not restoring " + WindowTabController.nameOf(outer));
        }
    }

}
