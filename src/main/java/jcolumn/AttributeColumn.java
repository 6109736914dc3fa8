/*
 * Table column that shows and edits one order attribute, taking its column id, tag, label and
 * selector from the Attribute given at construction. Reads look up the attribute of the same class
 * on the row's order. Edits go through applyValue, which validates before writing. A validation
 * failure is reported as an EditErrorEvent instead of being thrown.
 */
package jcolumn;

import feature.selector.Selector;

import norrivio.Attribute;

import jclient.ClientContext;
import jclient.Order;
import jclient.OrderEntry;

import jcolumn.quotedetails.TaggedColumn;

import jtable.basic.RowCell;

import trader.common.ValidationException;
import trader.common.tag.Tag;
import trader.order.proc.EditErrorEvent;

public abstract class AttributeColumn extends OrderColumn implements TaggedColumn {
    /**
     * Transient, so Java serialization leaves it out.
     */
    private transient Attribute attribute;

    public Attribute getAttribute() {
        return attribute;
    }

    @Override
    public Tag getTag() {
        return attribute.getTag();
    }

    public AttributeColumn(Attribute attribute, LocalizedKey key) {
        this(attribute, new ColumnLabel(key));
    }

    public AttributeColumn(Attribute attribute, ColumnLabel name) {
        super(attribute.getColumnId(), name);
        this.attribute = attribute;
        setLabel(this.attribute.getTag().getText());
    }

    @Override
    public void renderCell(ClientContext context, Layout viewport, int cell) {
    	// Passes the attribute's column id in place of the cell argument.
    	super.renderCell(context, viewport, attribute.getColumnId());
    }
    @Override
    public final Selector getSelector(){
    	return attribute.getSelector();
    }
    
	@Override
	public boolean isPresent(OrderEntry order) {
		// Returns false for every order; subclasses must override it to report presence.
		return false;
	}
	
    @Override
    public Object getValue(OrderEntry row) {
    	Order order = row.getOrder();
    	if (order == null) return null;
    	
    	// Looked up by attribute class, so the order's own instance supplies the value; null when
    	// the order has no order or lacks the attribute.
    	Attribute orderAttribute = order.getAttributes().get(attribute.getClass());
    	if(orderAttribute == null) return null;
    	
        return orderAttribute.getValue(order.getAttributeContext(), order);
    }

    @Override
    public boolean isEditable(RowCell cell, Object row) {
        OrderEntry orderEntry = (OrderEntry) row;
        if (orderEntry.getOrder() != null) {
            boolean isEdit = attribute.isEditable(orderEntry.getOrder());
            return isEdit ? true : false;
        } else {
            return false;
        }
    }

    @Override
    public void setValue(RowCell cell, Object row, Object value) {
        // A ValidationException leaves the order unchanged and sends an EditErrorEvent carrying
        // the order id, the entry, the attribute and the reason, with a tooltip attached to the
        // exception.
        try {
            applyValue(cell, row, value);
        } catch (ValidationException e) {
            e.setTooltip(createTooltip(cell, row));
            OrderEntry orderEntry = (OrderEntry) row;
            getOwner().getSession().getEventDispatcher().dispatch(new EditErrorEvent(getOrderId(orderEntry), orderEntry, getAttribute(), e.getReason()));
        }
    }

    protected void applyValue(RowCell cell, Object row, Object value) throws ValidationException {
        Order order = ((OrderEntry) row).getOrder();
        String unformatedValue = unformat(value);
        // Validation runs before setAttribute, so a rejected value is never written to the order.
        getAttribute().validate(unformatedValue, order, order.getEditContext());
    	order.setAttribute(getAttribute().getClass(), unformatedValue, order.getAttributeContext());
    }

    @Override
    public boolean hasValue(RowCell cell, OrderEntry row) {
        // A cell with no attribute value counts as empty even if the parent column would treat it
        // as filled.
        return super.hasValue(cell, row) && getCellValue(cell, row) != null;
    }
}
