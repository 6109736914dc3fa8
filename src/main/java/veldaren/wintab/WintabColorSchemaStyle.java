/*
 * Pairs a background and a foreground color for each scheme; each constant fixes both colors when
 * it is created and only exposes them through getters.
 */
package veldaren.wintab;

import java.awt.Color;

/**
 * The color schemes of windows and charts.
 */
public enum WintabColorSchemaStyle {
    IBIS_BLACK(Color.BLACK, Color.WHITE),
    IBIS_WHITE(Color.WHITE, Color.BLACK),
    POPUP(new Color(0xffffe1), Color.BLACK);

    private final Color background;
    private final Color foreground;

    WintabColorSchemaStyle(Color background, Color foreground) {
        this.background = background;
        this.foreground = foreground;
    }

    public Color getBackground() {
        return background;
    }

    public Color getForeground() {
        return foreground;
    }
}
