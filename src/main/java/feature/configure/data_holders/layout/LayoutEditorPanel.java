/*
 * Builds a check box for each column id from 1 to 20 that the defaults, the origin or the current
 * layout contain, and puts the optional options component below them. load, hasChanges and store
 * all judge a column by the same test: the layout contains it and does not hide it. Ids above 20
 * get no box, so store never changes them.
 */
package feature.configure.data_holders.layout;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jtable.basic.ColumnList;

/**
 * Edits which columns of a layout are shown: one check box per column the layout or its defaults
 * name.
 */
public class LayoutEditorPanel extends JPanel {

    private final ColumnList columns;
    /**
     * LinkedHashMap keeps the boxes in ascending id order, the same order as in the list panel.
     */
    private final Map<Integer, JCheckBox> boxes = new LinkedHashMap<Integer, JCheckBox>();

    public LayoutEditorPanel(ColumnList columns, ColumnList defaults, ColumnList origin, JComponent options,
        Object features, boolean movable, boolean resizable, boolean sortable, boolean compact) {
        super(new BorderLayout());
        this.columns = columns;
        JPanel list = new JPanel(new GridLayout(0, 1));
        for (int id = 1; id <= 20; id++) {
            // For example, if the defaults hold 2 and the layout holds 5, only boxes 2 and 5 are
            // made.
            if (defaults.contains(id) || origin.contains(id) || columns.contains(id)) {
                JCheckBox box = new JCheckBox("Column " + id);
                boxes.put(id, box);
                list.add(box);
            }
        }
        add(list, BorderLayout.CENTER);
        if (options != null) {
            add(options, BorderLayout.SOUTH);
        }
        // Loading here makes hasChanges false until the user ticks or clears a box.
        load();
    }

    /** Ticks the boxes of the columns the layout shows. */
    public void load() {
        for (Map.Entry<Integer, JCheckBox> e : boxes.entrySet()) {
            e.getValue().setSelected(columns.contains(e.getKey()) && !columns.isHidden(e.getKey()));
        }
    }

    public boolean hasChanges() {
        for (Map.Entry<Integer, JCheckBox> e : boxes.entrySet()) {
            if (e.getValue().isSelected() != (columns.contains(e.getKey()) && !columns.isHidden(e.getKey()))) {
                return true;
            }
        }
        return false;
    }

    /** Shows the ticked columns, takes the others out. */
    public void store() {
        for (Map.Entry<Integer, JCheckBox> e : boxes.entrySet()) {
            if (e.getValue().isSelected()) {
                columns.add(e.getKey());
            } else {
                // An unticked column is removed, not hidden, so a column that was only hidden
                // starts unticked and leaves the layout on store.
                columns.remove(e.getKey());
            }
        }
    }

    public JCheckBox getBox(int id) {
        return boxes.get(id);
    }
}
