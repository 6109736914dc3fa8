/*
 * Shared constant colours for a new layout: a fixed RGB highlight, a white background and a black
 * foreground. The private constructor prevents instances.
 */
package trader.qx;

import java.awt.Color;

/**
 * The colors a layout starts with.
 */
public final class LayoutColors {

    public static final Color HIGHLIGHT = new Color(0xFF, 0xFF, 0xC0);
    public static final Color BACKGROUND = Color.WHITE;
    public static final Color FOREGROUND = Color.BLACK;

    private LayoutColors() {
    }
}
