package veldaren.plaf;

import java.awt.Color;

import javax.swing.plaf.basic.BasicRootPaneUI;

/**
 * Root pane look of blade windows: a thin inset around the content and a dark title.
 */
public class BladeRootPaneUI extends BasicRootPaneUI {

    /**
     * Defaults are a 4-pixel inset and a dark gray title; the setters accept any value, null
     * included.
     */
    private int inset = 4;
    private Color titleBackground = Color.DARK_GRAY;

    public int getInset() {
        return inset;
    }

    public void setInset(int inset) {
        this.inset = inset;
    }

    public Color getTitleBackground() {
        return titleBackground;
    }

    public void setTitleBackground(Color titleBackground) {
        this.titleBackground = titleBackground;
    }
}
