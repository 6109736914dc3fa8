package obtator.jclient;

import java.awt.Window;

import javax.swing.JFrame;

import jclient.ClientWindow;

import feature.welcome.WelcomeController;

import obtator.jutils.WindowTracker;

/**
 * A top-level window of the program, known by the name of its window configuration. It is tracked while being
 * created and tells the start's controller when it shows or hides (property "visible").
 */
public class TradingWindow extends JFrame implements ClientWindow {

    private final String windowName;
    private boolean canceled;
    private Window hostWindow;

    public TradingWindow(String windowName, String title) {
        super(title);
        this.windowName = windowName;
        // Tracked from construction until first shown. The tracker holds windows weakly, so one
        // that is never shown can still be collected.
        WindowTracker.getInstance().register(this);
        WelcomeController.getInstance().addWindow(this);
    }

    public String getWindowName() {
        return windowName;
    }

    /** The window hosting this one, or null for a top-level window. */
    public Window getHostWindow() {
        return hostWindow;
    }

    /** The window holding this one's content while it is hidden (null gives it back); showing this one brings it forward. */
    public void setHostWindow(Window hostWindow) {
        this.hostWindow = hostWindow;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public void dispose() {
        // Set before super.dispose, so isCanceled already reads true while the dispose runs.
        canceled = true;
        super.dispose();
    }

    @Override
    public void setVisible(boolean visible) {
        // With a host window, showing only brings the host forward: this frame stays hidden and no
        // "visible" change is fired. Hiding still goes through below.
        if (visible && hostWindow != null) {
            hostWindow.toFront();
            return;
        }
        // Read before the change so the event carries the real old value; firePropertyChange sends
        // nothing when old equals new.
        boolean old = isVisible();
        if (visible) {
            // Tracking ends on the first show; hiding the window later does not register it again.
            WindowTracker.getInstance().unregister(this);
        }
        super.setVisible(visible);
        firePropertyChange("visible", old, visible);
    }
}
