package jtable.layout;

import jclient.OrderEntry;

import jtable.basic.ColumnList;
import jtable.basic.JtsTable;
import jtable.basic.RowCell;

/**
 * The model of an orders table whose last column shows each row's inline view; it knows the
 * table it serves.
 */
public class InlineColumn extends RowCell<OrderEntry> {

    /**
     * Null until setTable is called; nothing here sets it.
     */
    private JtsTable table;

    public InlineColumn() {
        // Starts with no columns.
        super(new ColumnList());
    }

    public JtsTable getTable() {
        return table;
    }

    public void setTable(JtsTable table) {
        this.table = table;
    }

    /**
     * Hides the row's inline view until it is shown again: the row is marked hidden and only its
     * row is redrawn, so the other rows keep their heights.
     */
    public void hideView(OrderEntry row) {
        setViewHidden(row, true);
    }

    public void showView(OrderEntry row) {
        setViewHidden(row, false);
    }

    private void setViewHidden(OrderEntry row, boolean hidden) {
        // The flag lives on the row, so every model holding that row sees it; it is set before the
        // event so the redraw reads it.
        row.setHidden(hidden);
        // Matches by equals; a row not in the model is flagged but no event fires.
        int index = getRows().indexOf(row);
        if (index >= 0) {
            fireTableRowsUpdated(index, index);
        }
    }

    public boolean isViewHidden(OrderEntry row) {
        return row.isHidden();
    }
}
