package trader.common.page;

import javax.swing.table.TableCellEditor;

import jclient.Order;
import jclient.OrderEntry;

import jcolumn.BooleanAttributeColumn;
import jcolumn.Column;
import jcolumn.Layout;

import jfix.Sides;

import jtable.layout.InlineColumn;

/**
 * The orders table's columns: the order's fields, the columns of the order column set (the
 * order attributes, edited in place), then its inline view.
 */
class OrdersTableModel extends InlineColumn {

    /**
     * Model columns 0 to 4, in this order.
     */
    static final String[] COLUMNS = {"Symbol", "Side", "Quantity", "Price", "State"};

    /** The inline view's column: after the order's fields and the order column set's columns. */
    static final int INLINE = COLUMNS.length + jcolumn.Columns.ORDER_COLUMN_IDS.length;

    private final Layout layout = jcolumn.Columns.createOrderLayout();

    /** The order column set's column at the model index; null for the order's fields and the view. */
    Column getLayoutColumn(int column) {
        // Subtracts the 5 field columns: model column 7 is the order column set's column 2.
        return column < COLUMNS.length ? null : layout.getColumnAt(column - COLUMNS.length);
    }

    @Override
    public int getColumnCount() {
        // One more than INLINE, so the view is the last column. For example, with 3 order column
        // ids, INLINE is 8 and there are 9 columns.
        return INLINE + 1;
    }

    @Override
    public String getColumnName(int column) {
        Column col = getLayoutColumn(column);
        return column < COLUMNS.length ? COLUMNS[column] : col != null ? col.getHeaderText() : "Details";
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        Column col = getLayoutColumn(column);
        // The view column is always editable so its component receives mouse events. Order columns
        // decide per row.
        return column == INLINE || col != null && col.isEditable(this, getRowObject(row));
    }

    /** The editor of a column's cell: the column's own, set up for the row; null for a text field. */
    TableCellEditor getCellEditor(int row, int column) {
        Column col = getLayoutColumn(column);
        OrderEntry entry = getRowObject(row);
        jtable.basic.MiscCellEditor editor = col == null ? null : col.getCellEditor();
        // A boolean attribute column supplies its editor per row through a result; a null result
        // means no editor.
        if (col instanceof BooleanAttributeColumn) {
            qmor.ap.CellEditorResult result = ((BooleanAttributeColumn) col).getEditorComponent(getTable(), this, entry);
            editor = result == null ? null : result.getEditor();
        }
        if (editor != null) {
            // Prepared for this row before the table gets it.
            col.prepareEditor(this, entry, editor.getComponent(), false);
        }
        return editor;
    }

    /** A value typed in an order column's cell: the column sets it on the order or refuses it. */
    @Override
    public void setValueAt(Object value, int row, int column) {
        Column col = getLayoutColumn(column);
        if (col != null && column != INLINE) {
            col.setValue(this, getRowObject(row), value);
            // The update event makes OrdersPage refresh the whole table afterwards.
            fireTableRowsUpdated(row, row);
        }
    }

    @Override
    public Object getValueAt(int row, int column) {
        OrderEntry entry = getRowObject(row);
        Order order = entry == null ? null : entry.getOrder();
        // A row without an order shows empty cells.
        if (order == null) {
            return null;
        }
        switch (column) {
            case 0:
                return order.getInstrument() == null ? "" : order.getInstrument().getSymbol();
            case 1:
                return order.getSide() == Sides.SELL ? "SELL" : "BUY";
            case 2:
                return order.getQuantity();
            case 3:
                // A limit price of Double.MAX_VALUE is shown blank.
                return order.getLimitPrice() == Double.MAX_VALUE ? "" : String.valueOf(order.getLimitPrice());
            case 4:
                return order.getState();
            default:
                // The view column returns the entry itself, which InlineViewCell casts to
                // OrderEntry.
                return column == INLINE ? entry : getLayoutColumn(column).getCellText(entry);
        }
    }
}
