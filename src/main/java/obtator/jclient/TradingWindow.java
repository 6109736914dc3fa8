package obtator.jclient;

import java.awt.Window;

import javax.swing.JFrame;

import jclient.ClientWindow;

import feature.welcome.WelcomeController;

/**
 * A top-level window of the program, known by the name of its window configuration. It tells the start's
 * controller when it shows or hides (property "visible").
 */
public class TradingWindow extends JFrame implements ClientWindow {

    private final String windowName;
    private boolean canceled;

    public TradingWindow(String windowName, String title) {
        super(title);
        this.windowName = windowName;
        WelcomeController.getInstance().addWindow(this);
    }

    public String getWindowName() {
        return windowName;
    }

    /** The window hosting this one, or null for a top-level window. */
    public Window getHostWindow() {
        return null;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    @Override
    public void setVisible(boolean visible) {
        boolean old = isVisible();
        super.setVisible(visible);
        firePropertyChange("visible", old, visible);
    }
}
