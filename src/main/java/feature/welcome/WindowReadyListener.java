/*
 * A readiness callback tied to a controller: it refreshes and notifies the controller when the
 * watch reports ready, takes its finished state from the controller, and judges each window with
 * several tests.
 */
package feature.welcome;

import jclient.ClientWindow;
import jclient.WindowReadyCallback;

import obtator.jutils.WindowTracker;

class WindowReadyListener implements WindowReadyCallback {
    final WelcomeController controller;

    WindowReadyListener(WelcomeController controller) {
        this.controller = controller;
    }

    @Override
    public void onReady() {
        WelcomeController.refresh(controller);

        WelcomeController.notifyReady(controller);
    }

    @Override
    public boolean isWindowReady(ClientWindow txWindow) {
        // A window counts as ready if any test passes, in this order: visible, canceled,
        // registered with the window tracker, or among the controller's pending windows; only when
        // all four fail is it not ready.
        boolean result = false;
        if (txWindow.isVisible()) {
            result = true;
        } else {
            result = txWindow.isCanceled();
            if (!result) {
                result = WindowTracker.getInstance().getRegistry().isRegistered(txWindow);
                if (!result) {
                    result = WelcomeController.getPendingWindows(controller).contains(txWindow);
                    if (!result) {
                        return false;
                    } else {
                        result = true;
                    }
                } else {
                    result = true;
                }

            } else {
                result = true;
            }

        }

        return result;
    }

    @Override
    public boolean isFinished() {
        return WelcomeController.isFinished(controller);
    }
}
