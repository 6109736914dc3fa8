package feature.lineup;

import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import feature.selector.menu.OkHandler;
import jclient.ClientContext;
import veldaren.sidecar.AnimatedSidecarPopup;

/**
 * Draws the eye to a newly opened lineup: once its window shows, a shadow frame moves from the
 * main frame to the window and flashes there.
 */
class DailyLineupWatcher extends ComponentAdapter {

    private final DailyLineupWindow window;
    private AnimatedSidecarPopup animation;

    DailyLineupWatcher(DailyLineupWindow window) {
        this.window = window;
        // A window that is already showing plays at once, because no componentShown event would
        // follow.
        if (window.isShowing()) {
            play();
        } else {
            window.addComponentListener(this);
        }
    }

    @Override
    public void componentShown(ComponentEvent e) {
        // Removed first so the animation plays only once.
        window.removeComponentListener(this);
        play();
    }

    private void play() {
        // Starts from the main frame when it shows, and otherwise from the window itself.
        Rectangle start = ClientContext.getMainFrame() != null && ClientContext.getMainFrame().isShowing()
                ? ClientContext.getMainFrame().getBounds() : window.getBounds();
        animation = new AnimatedSidecarPopup(window, window.getContentPane(), start, OkHandler.DEFAULT);
        animation.play();
    }

    /** Stops watching and ends the animation. */
    void destroy() {
        // Removing a listener that is not registered does nothing, so this also works after
        // componentShown.
        window.removeComponentListener(this);
        // Null if the window never showed.
        if (animation != null) {
            animation.destroy();
        }
    }
}
