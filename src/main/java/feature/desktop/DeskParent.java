package feature.desktop;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

import belvalio.WindowConfiguration;

/**
 * The desk of a host window: holds the internal frames.
 */
public class DeskParent extends JDesktopPane {

    private final DesktopController controller;

    public DeskParent() {
        controller = new DesktopController(this);
        // Iconify and resize go through the controller, and getDesktopManager returns it with its
        // own type.
        setDesktopManager(controller);
        setBackground(Color.BLACK);
    }

    @Override
    public DesktopController getDesktopManager() {
        return controller;
    }

    /**
     * The area the shown frames take: x and y hold the smallest origin, width and height the
     * largest right and bottom edges; all 0 without frames.
     */
    public Rectangle getLayoutBounds() {
        Rectangle r = null;
        for (JInternalFrame f : getAllFrames()) {
            // Hidden and iconified frames do not count toward the area.
            if (!f.isVisible() || f.isIcon()) {
                continue;
            }
            Rectangle b = f.getBounds();
            if (r == null) {
                // For example, frames at (10,20,100,50) and (50,0,200,30) give x 10, y 0, width
                // 250 and height 70.
                r = new Rectangle(b.x, b.y, b.x + b.width, b.y + b.height);
            } else {
                r.x = Math.min(r.x, b.x);
                r.y = Math.min(r.y, b.y);
                r.width = Math.max(r.width, b.x + b.width);
                r.height = Math.max(r.height, b.y + b.height);
            }
        }
        return r == null ? new Rectangle() : r;
    }

    /** Saves each frame's bounds in the window configuration, under the frame's title. */
    public void storeConfiguration(WindowConfiguration config) {
        for (JInternalFrame f : getAllFrames()) {
            // Frames with the same title share one key, so the last one written wins.
            config.put("Frame." + f.getTitle(), f.getBounds());
        }
    }

    /** Lays the desk out again; at once when asked, else on the next repaint. */
    public void updateLayout(boolean immediate, boolean repaintFrames) {
        revalidate();
        if (repaintFrames) {
            for (JInternalFrame f : getAllFrames()) {
                f.repaint();
            }
        }
        if (immediate) {
            // Paints the visible area synchronously instead of queueing a repaint.
            paintImmediately(getVisibleRect());
        } else {
            repaint();
        }
    }

    public void refresh() {
        updateLayout(false, false);
    }
}
