package jcolumn;

import java.awt.Component;

import jclient.ClientContext;
import jclient.OrderEntry;

import jtable.basic.RowCell;

/**
 * A column of the orders table: it shows and edits a value of the row's order.
 */
public abstract class OrderColumn extends Column {

    private String label;

    protected OrderColumn(int id, LocalizedKey key) {
        super(id, 0, new ValueSource(key));
    }

    protected OrderColumn(Object id, ColumnLabel label) {
        // An id that is not an Integer, null included, becomes 0.
        super(id instanceof Integer ? (Integer) id : 0, 0, new ValueSource(label));
    }

    public trader.common.tag.Tag getTag() {
        return null;
    }

    public feature.selector.Selector getSelector() {
        return null;
    }

    public boolean isPresent(OrderEntry order) {
        return false;
    }

    public boolean hasValue(RowCell cell, OrderEntry row) {
        // A row has a value only when it holds an order; the cell plays no part.
        return row != null && row.getOrder() != null;
    }

    public void prepareCell(RowCell cell, Object data, Component comp, boolean isSelected) {
    }

    public void prepareEditor(RowCell rowCell, Object row, Component editor, boolean highlight) {
    }

    public qmor.ap.AdditionalParameterType getAdditionalParameterType(OrderEntry row) {
        return null;
    }

    public boolean isRequired() {
        return false;
    }

    /** The column's label; it is its header text too. */
    public void setLabel(String label) {
        this.label = label;
        // Setting the label also sets the header, so the two stay the same text.
        setHeaderText(label);
    }

    public String getLabel() {
        return label;
    }

    /** The tooltip of a refused value: the column's label. */
    public String createTooltip(RowCell cell, Object row) {
        return label;
    }

    /** The session the column's table belongs to. */
    public ClientContext getOwner() {
        return getContext();
    }

    public Object getOrderId(OrderEntry row) {
        // A row without an order gives a null id; a null row throws.
        return row.getOrder() == null ? null : row.getOrder().getId();
    }

    /** The text of an edited value without surrounding blanks; null for none. */
    public String unformat(Object value) {
        // trim keeps inner blanks: "  A B " becomes "A B".
        return value == null ? null : value.toString().trim();
    }

    public String asString(Object value) {
        // Null shows as an empty string, never as the text "null".
        return value == null ? "" : value.toString();
    }

    public Object getCellLocation(RowCell cell, Object row) {
        return row;
    }

    /** The session, which holds the order settings of the tables. */
    public ClientContext getTable() {
        // Returns the same context as getOwner.
        return getContext();
    }

    /** True when the row's order carries every attribute given; with all, also when none is missing. */
    public boolean hasAttributes(OrderEntry row, boolean any, norrivio.Attribute[] attributes) {
        jclient.Order order = row == null ? null : row.getOrder();
        // No row, order or attribute map gives false in both modes, even for an empty array.
        if (order == null || order.getAttributes() == null) {
            return false;
        }
        // With an empty array the loop never runs: any gives false, all gives true.
        for (norrivio.Attribute attribute : attributes) {
            // Attributes are looked up by class, so two attributes of one class count as the same.
            boolean present = order.getAttributes().get(attribute.getClass()) != null;
            if (any && present) {
                return true;
            }
            if (!any && !present) {
                return false;
            }
        }
        return !any;
    }

    /** Whether the edited value can be taken: any value but none. */
    public boolean accepts(Object value, OrderEntry row) {
        // A value of only blanks is refused, because unformat trims it to the empty string.
        return value != null && !unformat(value).isEmpty();
    }

    public String toText(Object value) {
        // Same text as unformat: trimmed, and null for null.
        return unformat(value);
    }
}
