package veldaren.wintab.grid;

import java.awt.Component;

/**
 * A grid of a tab: its view and the window showing it.
 */
public class WintabGrid {

    private final GridView gridView;
    /**
     * Null until setWindow is called.
     */
    private Component window;

    public WintabGrid(GridView gridView) {
        this.gridView = gridView;
    }

    public GridView getGridView() {
        return gridView;
    }

    public Component getWindow() {
        return window;
    }

    /**
     * Kept as a plain Component, so getWindow hands back no grid-window methods.
     */
    public void setWindow(GridWindow window) {
        this.window = window;
    }
}
