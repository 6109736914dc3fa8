/*
 * Table column that shows an order entry's OMS ticket flag as a boolean attribute and lets it be
 * edited. The value is read from the entry's order, and a missing order or an unset flag counts as
 * false. Editing needs both the superclass's permission and a non-empty OMS code in the order's
 * info.
 */
package jcolumn;

import norrivio.attribs.CreateOmsTicket;

import jclient.Order;
import jclient.OrderEntry;

import jtable.basic.RowCell;

import jutils.StringUtils;

import trader.common.tag.Labels;

/**
 * Create OMS ticket column.
 *
 */
public class CreateOmsTicketColumn extends BooleanAttributeColumn {

    public CreateOmsTicketColumn() {
        super(CreateOmsTicket.ATTRIBUTE, ColumnGroup.ORDER_ATTRIBUTES);
        m_label = Labels.CREATE_OMS_TICKET.getText();
    }
    @Override
    public boolean getBooleanValue(Object value) {
        Boolean b = getCreateOmsTicket(value);
        return (b == null) ? false : b;
    }
    private Boolean getCreateOmsTicket(Object value) {
        final Order masterOrder = ((OrderEntry) value).getOrder();
        return (masterOrder == null) ? null : masterOrder.getCreateOmsTicket();
    }
    @Override
    public boolean isEditable(RowCell cell, Object value) {
        boolean b = super.isEditable(cell, value);
        if (b) {
            Order order = ((OrderEntry) value).getOrder();
            // This is checked only after the superclass allows editing, so rows without an OMS
            // code stay read-only.
            b = StringUtils.isNotEmpty(order.getOrderInfo().getOmsCode());
        }
        return b;
    }
}
