/*
 * Holds the current theme as one shared instance that setThemeName replaces whole, so a reference
 * got earlier from getTheme keeps the old name.
 */
package veldaren.plaf;

import java.awt.Color;

/**
 * The colour theme in use: "classic" (light) or "dark".
 */
public class ThemeManager {

    private static ThemeManager theme = new ThemeManager("classic");

    private final String name;

    private ThemeManager(String name) {
        this.name = name;
    }

    public static ThemeManager getTheme() {
        return theme;
    }

    public static String getThemeName() {
        return theme.name;
    }

    public static void setThemeName(String name) {
        theme = new ThemeManager(name);
    }

    public Color getHeaderColor() {
        // Only the exact name "dark" picks the first colour; any other name, null included, gets
        // the second, and each call builds a new Color.
        return "dark".equals(name) ? new Color(0x3c, 0x3f, 0x41) : new Color(0xe4, 0xe8, 0xee);
    }
}
