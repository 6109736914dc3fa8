package trader.common.page;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import feature.inline.InlineViewManager;

import jclient.OrderEntry;

import jtable.inline.InlineCell;

/**
 * Draws and edits the inline view of an order row, taken from the inline view manager.
 */
class InlineViewCell extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {

    private final InlineViewManager manager;
    private final OrdersTableModel model;
    /**
     * Shared blank label for rows without a shown view, so the table never gets a null component.
     */
    private final JLabel empty = new JLabel();
    private OrderEntry edited;

    InlineViewCell(InlineViewManager manager, OrdersTableModel model) {
        this.manager = manager;
        this.model = model;
    }

    /**
     * The row's view, or null when it has none or it is hidden.
     */
    JComponent viewOf(OrderEntry row) {
        // A hidden row gets null even when the manager holds a view for it.
        if (row == null || model.isViewHidden(row)) {
            return null;
        }
        return manager.getView(model, row);
    }

    private Component component(OrderEntry row) {
        JComponent view = viewOf(row);
        return view != null ? view : empty;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // The inline column's value is the OrderEntry itself, as OrdersTableModel returns it.
        return component((OrderEntry) value);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // Kept so getCellEditorValue hands back the same entry.
        edited = (OrderEntry) value;
        Component view = component(edited);
        if (view instanceof InlineCell) {
            // a click in the view selects its row
            ((InlineCell) view).onActivated();
        }
        return view;
    }

    /** The row being edited: its view edits the row's order itself. */
    @Override
    public Object getCellEditorValue() {
        return edited;
    }

    @Override
    public boolean isCellEditable(EventObject e) {
        // Any event starts editing, so mouse events reach the live view component.
        return true;
    }
}
