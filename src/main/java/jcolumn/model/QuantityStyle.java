package jcolumn.model;

import java.text.NumberFormat;

import javax.swing.SwingConstants;

import norrivio.Attribute;

import veldaren.CellEditor;

/**
 * Lays out a quantity cell: right-aligned; an editable attribute's cell is sized to its text.
 */
public final class QuantityStyle {

    private QuantityStyle() {
    }

    public static void apply(CellEditor editor, NumberFormat format, Attribute attribute) {
        editor.setAlignment(SwingConstants.RIGHT);
        // A missing or read-only attribute turns auto-size off. Editability is asked with null.
        editor.setAutoSize(attribute != null && attribute.isEditable(null));
    }
}
