package jtable.basic;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A table whose model holds row objects of type T.
 */
public class BasicTable<T> extends JTable {

    public BasicTable(TableModel model) {
        super(model);
    }

    /**
     * @param columns the column layout; the model supplies the columns shown
     */
    public BasicTable(TableModel model, Object columns) {
        super(model);
    }

    /**
     * The object of the selected row, or null when no row is selected.
     */
    @SuppressWarnings("unchecked")
    public T getSelectedRowObject() {
        int row = getSelectedRow();
        // Only a RowCell model gives row objects; any other model yields null.
        if (row < 0 || !(getModel() instanceof RowCell)) {
            return null;
        }
        // View rows differ from model rows once the table is sorted or filtered, so the index is
        // converted first.
        return ((RowCell<T>) getModel()).getRowObject(convertRowIndexToModel(row));
    }

    public boolean sortAscByDefault() {
        return false;
    }

    /**
     * Only stored here; nothing in this class applies it.
     */
    private int style;

    /** The table's look: a style number of the table styles. */
    public void setStyle(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }

    /** Tints the table pink (a warning look) or back to normal. */
    public void goPink(boolean pink) {
        // Turning pink off restores the look-and-feel's "Table.background".
        setBackground(pink ? new java.awt.Color(255, 220, 225) : javax.swing.UIManager.getColor("Table.background"));
    }
}
