package veldaren.plaf;

import java.awt.Color;

import javax.swing.border.LineBorder;

/**
 * A one-pixel border in the given colour.
 */
public class ColoredBorder extends LineBorder {

    public ColoredBorder(Color color) {
        // Square corners, one pixel thick on every side.
        super(color, 1);
    }
}
