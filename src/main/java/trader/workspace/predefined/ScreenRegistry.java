/*
 * Reports the machine's screens, read afresh from the graphics environment on each call, and picks
 * the screen a rectangle overlaps most.
 */
package trader.workspace.predefined;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * The screens of the machine; finds the screen a rectangle lies on.
 */
public class ScreenRegistry {

    private static final ScreenRegistry INSTANCE = new ScreenRegistry();

    public static ScreenRegistry getInstance() {
        return INSTANCE;
    }

    public List<ScreenInfo> getScreens() {
        List<ScreenInfo> screens = new ArrayList<ScreenInfo>();
        // With no display, a single 1024x768 screen is reported, with the work area equal to the
        // bounds.
        if (GraphicsEnvironment.isHeadless()) {
            screens.add(new ScreenInfo(new Rectangle(0, 0, 1024, 768), new Rectangle(0, 0, 1024, 768)));
            return screens;
        }
        for (GraphicsDevice device : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()) {
            screens.add(ScreenInfo.of(device.getDefaultConfiguration()));
        }
        return screens;
    }

    /** The screen the rectangle overlaps most, or the first screen. */
    public ScreenInfo getScreen(Rectangle rect) {
        List<ScreenInfo> screens = getScreens();
        ScreenInfo best = screens.get(0);
        // Starts below zero so the first screen wins when the rectangle overlaps none. The strict
        // greater-than keeps the earlier screen on ties.
        long bestArea = -1;
        for (ScreenInfo screen : screens) {
            Rectangle common = screen.getScreenBounds().intersection(rect);
            // The long product avoids int overflow. For example, a 400x300 rectangle at 1800,100
            // over screens split at x 1920 overlaps 120x300 and 280x300, so the second screen
            // wins.
            long area = common.isEmpty() ? 0 : (long) Math.max(1, common.width) * Math.max(1, common.height);
            if (area > bestArea) {
                bestArea = area;
                best = screen;
            }
        }
        return best;
    }
}
