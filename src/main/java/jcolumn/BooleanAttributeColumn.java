/*
 * An order-attribute column edited through a combo box, offered only on rows whose order the
 * attribute applies to.
 */
package jcolumn;

import javax.swing.table.TableCellEditor;

import jclient.Order;
import jclient.OrderEntry;

import jtable.basic.MiscCellEditor;

public abstract class BooleanAttributeColumn extends AttributeColumn {

    protected BooleanAttributeColumn(norrivio.Attribute attribute, LocalizedKey key) {
        super(attribute, key);
        // The combo holds just the two texts Y and N; setEditor can replace this editor later.
        cellEditor = new MiscCellEditor(new javax.swing.JComboBox<>(new String[] {"Y", "N"}), false);
    }

    public boolean getBooleanValue(Object value) {
        // Every value reads as false here, whatever it holds.
        return false;
    }

    public qmor.ap.CellEditorResult getEditorComponent(javax.swing.JTable table, jtable.basic.RowCell rowCell, OrderEntry orderEntry) {
        // No editor component is built here; callers get null.
        return null;
    }

    public TableCellEditor getEditor() {
        return cellEditor;
    }

    /** Whether the column's attribute applies to the row's order; never for a row without one. */
    public boolean isAvailable(OrderEntry row) {
        Order order = row.getOrder();
        return order != null && getAttribute().isApplicable(order, order.getAttributes(), null);
    }

    public void setEditor(MiscCellEditor editor) {
        this.cellEditor = editor;
    }
}
