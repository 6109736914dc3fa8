package jcolumn.model;

import java.text.NumberFormat;

import javax.swing.SwingConstants;

import veldaren.CellEditor;

/**
 * Lays out a price cell: right-aligned, sized to its text when auto-size is on.
 */
public final class PriceStyle {

    private PriceStyle() {
    }

    public static void apply(CellEditor editor, NumberFormat format, boolean autoSize) {
        // Both settings are applied on every call, so a reused editor loses any earlier alignment
        // or size.
        editor.setAlignment(SwingConstants.RIGHT);
        editor.setAutoSize(autoSize);
    }
}
