package jutils;

import java.awt.Color;

/**
 * Colours of the order rows.
 */
public final class Palette {

    /** The background of the cell under the mouse. */
    public static final Color HIGHLIGHT = new Color(0xE8, 0xF0, 0xFF);

    /**
     * Holds constants only; never instantiated.
     */
    private Palette() {
    }
}
