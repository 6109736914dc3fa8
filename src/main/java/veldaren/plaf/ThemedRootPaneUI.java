package veldaren.plaf;

import java.awt.Color;

import javax.swing.plaf.basic.BasicRootPaneUI;

/**
 * Root pane look of themed windows, with a background color of its own.
 */
public class ThemedRootPaneUI extends BasicRootPaneUI {

    /**
     * Null until set.
     */
    private Color backgroundColor;

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
