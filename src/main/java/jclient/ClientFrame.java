package jclient;

import java.awt.Component;

import belvalio.WindowConfiguration;
import obtator.jclient.TradingWindow;

/**
 * A top-level window of the program with its window configuration, kept in the workspace's window settings.
 */
public class ClientFrame extends TradingWindow {

    private final WindowConfiguration windowConfiguration;
    private Component content;

    public ClientFrame(String title) {
        // The title also serves as the window name that keys the stored configuration.
        this(title, title);
    }

    public ClientFrame(String windowName, String title) {
        super(windowName, title);
        // kept in the workspace's window settings; a window not seen before starts closed
        belvalio.WindowsSettings settings = ClientContext.getInstance().getSettings().getWindowsSettings();
        // Checked before the configuration is fetched or created, so the test sees only
        // configurations that existed before this window.
        boolean known = settings.hasConfiguration(windowName);
        windowConfiguration = settings.getOrCreateConfiguration(windowName, null);
        if (!known) {
            windowConfiguration.setVisible(false);
        }
    }

    public WindowConfiguration getWindowConfiguration() {
        return windowConfiguration;
    }

    public Component getContent() {
        return content;
    }

    /** Shows the component as the window's content. */
    public void setContent(Component content) {
        // The old component is removed first so the content pane holds only the current one;
        // passing null just clears it.
        if (this.content != null) {
            getContentPane().remove(this.content);
        }
        this.content = content;
        if (content != null) {
            getContentPane().add(content);
        }
    }
}
