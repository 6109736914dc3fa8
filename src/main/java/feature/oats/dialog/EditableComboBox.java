package feature.oats.dialog;

import javax.swing.JComboBox;

/**
 * An editable combo box whose editor can be reset and whose edit can be ended.
 */
public class EditableComboBox extends JComboBox<Object> {

    public EditableComboBox() {
        setEditable(true);
    }

    /** Empties the editor's text. */
    public void resetEditor() {
        // Clears only the editor's text; the selected item stays.
        getEditor().setItem("");
    }

    /** Takes the editor's text as the selected item; true when there was one. */
    public boolean stopEditing() {
        Object item = getEditor().getItem();
        setSelectedItem(item);
        // Any non-null editor item counts, blank text included.
        return item != null;
    }
}
