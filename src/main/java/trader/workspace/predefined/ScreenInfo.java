/*
 * Holds one screen's bounds and its work area, handing out copies so callers can change the
 * returned rectangles freely.
 */
package trader.workspace.predefined;

import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * One screen: its bounds and its work area (the bounds less the task bars).
 */
public class ScreenInfo {

    private final Rectangle screenBounds;
    private final Rectangle workArea;

    public ScreenInfo(Rectangle screenBounds, Rectangle workArea) {
        this.screenBounds = screenBounds;
        this.workArea = workArea;
    }

    static ScreenInfo of(GraphicsConfiguration gc) {
        Rectangle bounds = gc.getBounds();
        Insets in = Toolkit.getDefaultToolkit().getScreenInsets(gc);
        // The work area is the bounds shrunk by the insets: a 1920x1080 screen at 0,0 with a 40
        // pixel bottom inset gives 0,0,1920,1040.
        Rectangle work = new Rectangle(bounds.x + in.left, bounds.y + in.top,
                bounds.width - in.left - in.right, bounds.height - in.top - in.bottom);
        return new ScreenInfo(bounds, work);
    }

    public Rectangle getScreenBounds() {
        return new Rectangle(screenBounds);
    }

    public Rectangle getWorkArea() {
        return new Rectangle(workArea);
    }
}
