package veldaren.plaf;

import java.awt.Color;

/**
 * A window with a theme color of its own.
 */
public interface ThemedWindow {

    /**
     * This window's own theme colour, as opposed to the shared theme.
     */
    Color getThemeColor();
}
