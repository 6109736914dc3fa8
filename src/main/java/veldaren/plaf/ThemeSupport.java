package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Switches the look between the classic and the dark theme.
 */
public class ThemeSupport {

    private static String theme = "classic";

    public static String getTheme() {
        return theme;
    }

    /** Sets the theme's colours; the root, when given, is repainted with them. */
    public static void applyTheme(Component root, String name, boolean save) {
        theme = name;
        boolean dark = "dark".equals(name);
        // A null value drops the override, so any theme but "dark" falls back to the look and
        // feel's own colours.
        UIManager.put("Panel.background", dark ? new Color(0x2b2b2b) : null);
        UIManager.put("Label.foreground", dark ? new Color(0xdddddd) : null);
        UIManager.put("MenuBar.background", dark ? new Color(0x3c3f41) : null);
        // Without a root, components already on screen keep their old colours until their UI is
        // updated.
        if (root != null) {
            SwingUtilities.updateComponentTreeUI(root);
        }
    }
}
