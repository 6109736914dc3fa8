/*
 * When run, makes each trading window in the given collection focusable again; the controller is
 * only stored alongside the collection.
 */
package feature.welcome;

import java.util.Collection;

import obtator.jclient.TradingWindow;

class FocusWindowsTask implements Runnable {

    final Collection windows;
    final WelcomeController controller;

    FocusWindowsTask(WelcomeController controller, Collection l) {
        this.controller = controller;

        this.windows = l;

    }

    @Override
    public void run() {
        // The raw collection is cast element by element, so every element must be a TradingWindow
        // for the loop to complete.
        for (TradingWindow txw : (Collection<TradingWindow>) windows) {
            txw.setFocusableWindowState(true);
        }
    }
}
