package feature.desktop;

import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

/**
 * Hands the host frame's state changes to the controller.
 */
class WindowStateHandler implements WindowStateListener {

    final DesktopWindowController owner;

    WindowStateHandler(DesktopWindowController owner) {
        this.owner = owner;
    }

    @Override
    public void windowStateChanged(WindowEvent e) {
        // Every event is passed on, MaximizeEvent included; the controller decides which to skip.
        owner.onWindowStateChanged(e);
    }
}
