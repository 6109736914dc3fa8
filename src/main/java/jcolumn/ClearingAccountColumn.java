/*
 * Defines an editable order column for the clearing account attribute. setValue validates the new
 * text against the order and its account, then stores it. When updateAttribute returns true on a
 * submitted order, the order is flagged for resubmission, and validation failures are posted to
 * the UI message queue. The RefreshLock is told about each render and each successful edit, so it
 * has to be set through setRefreshLock before the column is used.
 */
package jcolumn;

import norrivio.attribs.ClearingAccount;

import java.awt.Component;

import jclient.ClientContext;
import jclient.Order;
import jclient.OrderEntry;

import ji18n.Language;

import jtable.basic.RowCell;

import jutils.StringUtils;

import trader.common.AttributeException;
import trader.common.ui.RefreshLock;
import trader.order.proc.AttributeErrorEvent;

/**
 * Clearing Account column definition.
 */
public class ClearingAccountColumn extends AttributeColumn {
    private static final int defaultLimit = 1000;
    /**
     * This field is assigned only through setRefreshLock. Because it is transient, Java
     * serialization does not carry it.
     */
    private transient RefreshLock refreshLock;

    /** Constructor */
    public ClearingAccountColumn() {
        super(ClearingAccount.INSTANCE, ColumnGroup.ORDER);
        setHeaderName(Language.get("Clearing_Acct"));
        setToolTip(Language.get("Clearing_Acct_Tip"));
        setPreferredWidth(90);
    }

    @Override
    public void configure(ClientContext client, Layout layout, int properties) {
        super.configure(client, layout, properties);
        // Each configure call builds a new SparseTableModel around this column and hands it to
        // StringUtils.submit.
        final SparseTableModel tableMdl = new SparseTableModel(this);
        StringUtils.submit(tableMdl);
    }

    @Override
    public void prepareCell(RowCell cellPos, Object data, Component comp,
            boolean isSelected) {
       
        super.prepareCell(cellPos, data, comp, isSelected);
       
        refreshLock.onRender();
    }

    @Override
    public void setValue(RowCell cellPosition, Object dataObj, Object setVal) {
        OrderEntry orderEntry = (OrderEntry) dataObj;
        Order order = orderEntry.getOrder();
        try {
            String newx = asString(setVal);
            getAttribute().validate(newx, order, order.getAccount() );
            final boolean prev = order.updateAttribute(getAttribute().getClass(), newx, order.getEditContext());
            // A true result from updateAttribute on an order that is already submitted marks the
            // order for resubmission.
            if (order.isSubmitted() && prev) {
                order.setResubmitRequired(true);            
            }
            refreshLock.onEdit();
        } catch ( AttributeException e) {
            e.setLocation( getCellLocation( cellPosition, dataObj));
            getServices().getUi().getMessageQueue().post(new AttributeErrorEvent(order, orderEntry, getAttribute(), e.getDetails()));
        }
    }

    @Override
    public boolean isEditable(RowCell cellPosition, Object dataObj) {
        Order order = ((OrderEntry) dataObj).getOrder();
        // Editability is decided by the shared ClearingAccount instance for the row's order.
        return ClearingAccount.INSTANCE.isEditableFor(order);

    }

    /** Static accessors for the refresh lock */
    static RefreshLock setRefreshLock(ClearingAccountColumn column, RefreshLock refreshLock) {
        column.refreshLock = refreshLock;
        return refreshLock;
    }

    static RefreshLock getRefreshLock(ClearingAccountColumn column) {
        return column.refreshLock;
    }
}
