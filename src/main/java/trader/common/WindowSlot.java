package trader.common;

import belvalio.WindowConfiguration;

import jclient.ManagedWindow;

/**
 * A place for one managed window: its saved configuration and the window showing now, if any.
 */
public class WindowSlot {

    private final WindowConfiguration settings;
    private ManagedWindow window;

    public WindowSlot(WindowConfiguration settings) {
        this.settings = settings;
    }

    public WindowConfiguration getSettings() {
        return settings;
    }

    /** True when no window shows in the slot (none yet, or it was closed). */
    public boolean isEmpty() {
        // A disposed window stops being displayable, so the slot counts as empty while the
        // reference stays; a window that is not an AWT window counts as showing whenever it is
        // set.
        return window == null || (window instanceof java.awt.Window && !((java.awt.Window) window).isDisplayable());
    }

    public ManagedWindow getWindow() {
        return window;
    }

    public void setWindow(ManagedWindow window) {
        this.window = window;
    }
}
