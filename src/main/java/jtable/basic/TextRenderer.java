package jtable.basic;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a cell's value as plain text.
 */
public class TextRenderer extends DefaultTableCellRenderer {

    /** The renderer shared by the columns that show plain text. */
    public static final TextRenderer INSTANCE = new TextRenderer();

    /** Sets whether the cell paints its own background. */
    public void setOpaqueLocal(boolean opaque) {
        // INSTANCE is shared, so this changes every column that uses it.
        setOpaque(opaque);
    }
}
