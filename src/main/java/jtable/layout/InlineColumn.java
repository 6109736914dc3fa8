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

    private JtsTable table;
    private final java.util.Set<OrderEntry> hiddenViews = new java.util.HashSet<>();

    public InlineColumn() {
        super(new ColumnList());
    }

    public JtsTable getTable() {
        return table;
    }

    public void setTable(JtsTable table) {
        this.table = table;
    }

    /**
     * Hides the row's inline view until it is shown again.
     */
    public void hideView(OrderEntry row) {
        hiddenViews.add(row);
        fireTableDataChanged();
    }

    public void showView(OrderEntry row) {
        hiddenViews.remove(row);
        fireTableDataChanged();
    }

    public boolean isViewHidden(OrderEntry row) {
        return hiddenViews.contains(row);
    }
}
