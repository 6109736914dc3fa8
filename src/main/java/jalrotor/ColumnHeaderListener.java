package jalrotor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import jtable.basic.IColumn;

import jtable.row.JtsTableLayout;

import trader.cm.LayoutManager;

/**
 * Saves the table's column layout under its group name when the user has moved or resized a
 * column in the header.
 */
public class ColumnHeaderListener extends MouseAdapter {
    /**
     * The listener rewrites the layout on every mouse release in the header, even when nothing
     * moved.
     */
    private final JTable table;
    private final JtsTableLayout layout;
    private final Object layoutManager;
    private final String groupName;

    public ColumnHeaderListener(JTable table, JtsTableLayout layout, Object layoutManager, String groupName) {
        this.table = table;
        this.layout = layout;
        this.layoutManager = layoutManager;
        this.groupName = groupName;
    }

    /** Takes the columns' order from the table's view and saves it under the group name. */
    @Override
    public void mouseReleased(MouseEvent e) {
        List<IColumn> ordered = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < table.getColumnCount(); i++) {
            // Maps the view position to the model index, so the list follows the order the user
            // sees.
            IColumn column = layout.columnAt(table.convertColumnIndexToModel(i));
            if (column != null) {
                ordered.add(column);
                tags.add(column.toString());
            }
        }
        // If any view column has no layout column, nothing is rewritten, so the layout never loses
        // columns.
        if (ordered.size() != layout.size()) {
            return;
        }
        // Cleared and refilled in view order, so the layout's order matches the screen before
        // listeners hear of it.
        layout.clear();
        for (IColumn column : ordered) {
            layout.add(column);
        }
        layout.fireLayoutChanged();
        // Only a LayoutManager saves; any other object leaves the new order unsaved.
        if (layoutManager instanceof LayoutManager) {
            ((LayoutManager) layoutManager).save(groupName, tags);
        }
    }
}
