package veldaren.sidecar;

import java.awt.Color;
import java.awt.Font;

/**
 * Fonts and colors of the sidecar.
 */
public class SidecarStyle {

    /**
     * Font and Color instances cannot be changed, so every sidecar can share these.
     */
    public static final Font TITLE_FONT = new Font(Font.DIALOG, Font.PLAIN, 12);
    public static final Color BACKGROUND = Color.BLACK;

    private SidecarStyle() {
    }
}
