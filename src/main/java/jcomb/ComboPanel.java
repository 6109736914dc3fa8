/*
 * Shows the names in a scrolling list with the first one selected. The dialog reads the selected
 * indices from it.
 */
package jcomb;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * The list of combos in the combo dialog.
 */
public class ComboPanel extends JPanel {

    private final JList<String> list;
    private boolean editable;

    public ComboPanel(java.util.List<String> names) {
        list = new JList<>(names.toArray(new String[0]));
        list.setSelectedIndex(0);
        add(new JScrollPane(list));
    }

    /** Editable lets the user change the choice; selectAll selects every combo. */
    public void configure(boolean editable, boolean selectAll) {
        this.editable = editable;
        // Disabling the list keeps its selection, so the dialog still gets the chosen indices.
        list.setEnabled(editable);
        list.setSelectionMode(selectAll ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                : ListSelectionModel.SINGLE_SELECTION);
        if (selectAll) {
            // Selects every row, for example rows 0 to 2 of three names.
            list.setSelectionInterval(0, list.getModel().getSize() - 1);
        }
    }

    public boolean isEditable() {
        return editable;
    }

    public int[] getSelectedIndices() {
        return list.getSelectedIndices();
    }
}
