package veldaren;

import java.util.List;

import javax.swing.JComboBox;

/**
 * A combo box of the values given, of which one is selected.
 */
public class ValueComboBox extends JComboBox<Object> {

    /** Replaces the values the box offers. */
    public void setValues(List values) {
        // Clearing drops the selection; the first value added is selected again by the box's
        // model.
        removeAllItems();
        for (Object value : values) {
            addItem(value);
        }
    }

    public void setSelectedValue(Object value) {
        setSelectedItem(value);
    }
}
