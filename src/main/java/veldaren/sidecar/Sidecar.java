package veldaren.sidecar;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;

/**
 * A popup panel kept beside its host window: it follows the host's moves and resizes and hides
 * with it.
 */
public class Sidecar {

    private final Window host;
    private final SidecarPopup popup;

    public Sidecar(Window host, Component content) {
        this.host = host;
        popup = new SidecarPopup(host, new SidecarPlacementCache(new SidecarPlacementAdapter(new SidecarPlacement(host))));
        popup.setContent(new SidecarPanel(content));
        host.addComponentListener(new HostComponentListener(this));
        // Only frames are iconified or maximised, so only they get the state watcher. Other
        // windows get just the component listener.
        if (host instanceof Frame) {
            host.addWindowStateListener(new WindowStateWatcher(this));
        }
    }

    public Window getHost() {
        return host;
    }

    public boolean isShown() {
        return popup.isVisible();
    }

    public void show() {
        popup.setShown(true, false);
    }

    public void hide() {
        popup.setShown(false, false);
    }

    /** Shows the popup again after the host was restored. */
    public void restore() {
        // A hidden host gets no popup, so the popup is never left standing alone on screen.
        if (host.isVisible()) {
            popup.setShown(true, false);
        }
    }

    static SidecarPopup getPopup(Sidecar sidecar) {
        return sidecar.popup;
    }

    /**
     * Re-placed only when already visible; a hidden popup stays hidden.
     */
    static void refresh(Sidecar sidecar) {
        if (sidecar.popup.isVisible()) {
            sidecar.popup.setShown(true, false);
        }
    }
}
