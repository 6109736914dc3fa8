/*
 * Keeps a screen rectangle and a flag, and shows a WindowShadow frame of the given color and width
 * over that rectangle while highlighted. The frame is created on the first highlight and after
 * that only hidden or shown again; bounds set earlier are kept and applied when it is made.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Rectangle;

import veldaren.sidecar.WindowShadow;

/**
 * A colored frame drawn around a screen rectangle, e.g. where a dragged window would snap.
 */
public class ColorHighlight {

    private final Color color;
    private final int width;
    private final Rectangle highlightBounds = new Rectangle();
    private WindowShadow frame;
    private boolean highlighted;

    public ColorHighlight(Color color, int width) {
        this.color = color;
        this.width = width;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        if (highlighted && frame == null) {
            frame = new WindowShadow(null, color, width);
            frame.setBounds(highlightBounds);
        }
        if (frame != null) {
            frame.setShadowVisible(highlighted);
        }
    }

    public void setShowing(boolean showing) {
        setHighlighted(showing);
    }

    /** Screen rectangle to frame. */
    public void setHighlightBounds(Rectangle rect) {
        // Stored even without a frame so that a later first highlight appears at the right place.
        highlightBounds.setBounds(rect);
        if (frame != null) {
            frame.setBounds(rect);
        }
    }

    public Rectangle getHighlightBounds() {
        return new Rectangle(highlightBounds);
    }
}
