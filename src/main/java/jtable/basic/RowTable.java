package jtable.basic;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table over a row model whose rows are objects of one type.
 */
public class RowTable<T> extends JTable {

    public RowTable(RowCell rows, TableColumnModel columnModel) {
        super((TableModel) rows, columnModel);
    }

    /** Releases what the table holds when its window closes. */
    public void destroy() {
        // Swapping in an empty model drops the table's hold on the row model.
        setModel(new javax.swing.table.DefaultTableModel());
    }
}
