package veldaren.wintab;

import java.awt.BorderLayout;

/**
 * The layout of a decorated cell: the label to the west, the value to the east or centre.
 */
public class CellLayout extends BorderLayout {

    private static final long serialVersionUID = 1L;

    public CellLayout() {
        // A 2-pixel gap between label and value horizontally, none vertically.
        super(2, 0);
    }
}
