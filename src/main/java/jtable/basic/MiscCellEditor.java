package jtable.basic;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * A cell editor with a combo box or a text field; a click count of one starts the edit.
 */
public class MiscCellEditor extends DefaultCellEditor {

    public MiscCellEditor(JComboBox comboBox, boolean editable) {
        super(comboBox);
        comboBox.setEditable(editable);
        // A text-field editor otherwise needs two clicks; here one click starts every edit.
        setClickCountToStart(1);
    }

    public MiscCellEditor(Object component) {
        // Anything not a JTextField is ignored and a new text field is used.
        super(component instanceof JTextField ? (JTextField) component : new JTextField());
        setClickCountToStart(1);
    }
}
