/*
 * When run, removes the window from the holder's controller and detaches the controller's
 * visibility listener from it, unless the window has become visible again by then.
 */
package feature.welcome;

import java.awt.Window;

class WindowCleanupTask implements Runnable {
    final WelcomeWindowHolder holder;
    final Window window;

    WindowCleanupTask(WelcomeWindowHolder holder, Window w) {
        this.holder = holder;
        this.window = w;
    }

    @Override
    public void run() {
        if (window.isVisible()) {
            return;
        }
        window.removePropertyChangeListener(WelcomeController.getVisibilityListener(holder.controller));
        WelcomeController.removeWindow(holder.controller, window);
    }
}
