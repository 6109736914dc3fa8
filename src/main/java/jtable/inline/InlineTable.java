package jtable.inline;

import javax.swing.JTable;

import jclient.OrderEntry;

import jtable.basic.RowCell;

/**
 * The model of a table shown inline in another, with the Swing table it shows in.
 */
public class InlineTable extends RowCell<OrderEntry> {

    /**
     * Null until setTable is called.
     */
    private JTable table;

    public JTable getTable() {
        return table;
    }

    public void setTable(JTable table) {
        this.table = table;
    }
}
