/*
 * Read-only, right-aligned order column that shows each order's price text and, on hover, its
 * price tooltip. Both return null when the entry has no order. Sorting uses one comparator
 * instance shared by every column of this type.
 */
package jcolumn;

import java.awt.event.MouseEvent;
import java.util.Comparator;

import javax.swing.SwingConstants;

import feature.selector.ColumnCategories;
import feature.selector.ColumnCategory;

import jclient.ClientContext;
import jclient.Order;
import jclient.OrderEntry;

import jcolumn.sort.SortableModel;

import jtable.basic.RowCell;

import jutils.UserActivityEvent;
import jutils.UserActivityMonitor;

import ji18n.Language;

import qmor.ap.AdditionalParameterType;

public class CurrentPriceColumn extends NonEditableOrderColumn {

    public CurrentPriceColumn() {
        super(3235, ColumnGroup.ORDER);
        m_alignment = SwingConstants.RIGHT;
        setTitle(Language.getString("Current_Price"));
        setToolTip(Language.getString("Column_Tip_Current_Price"));
    }
    @Override
    public void init(ClientContext context, Layout layout, int viewId) {
        // Ignores the viewId argument and always initialises with 3235, the same id passed to the
        // constructor.
        super.init(context, layout, 3235);
    }
    
    @Override
        public ColumnCategory getCategory() {
            return ColumnCategories.ORDER_PRICE;
    }
    @Override
    public Object getValue(OrderEntry entry) {
        // The instanceof test fails only for a null entry, which then has no value.
        if (!(entry instanceof OrderEntry)) return (null);
        Order order= entry.getOrder();
        return (Order.isNull(order)) ? null: order.getPriceText(false);
    }

    @Override
    public String getToolTipText(RowCell cell, Object value, MouseEvent event) {
        // Each tooltip request is recorded as user activity first, even when the value is not an
        // order entry and no tip is shown.
        UserActivityEvent activityEvent= new UserActivityEvent(event, false);
        UserActivityMonitor.INSTANCE.record(activityEvent);
        if (!(value instanceof OrderEntry)) return (null);
        Order order= ((OrderEntry)value).getOrder();
        return (Order.isNull(order)) ? null: order.getPriceTooltip();
    }

    private static final Comparator priceComparator= new OrderPriceComparator();

    @Override
        public AdditionalParameterType getAdditionalParameterType(OrderEntry entry)
        {
            // No order entry ever contributes an additional parameter for this column.
            return AdditionalParameterType.EXCLUDE;
        }
    @Override
    public Comparator getComparator(SortableModel model) {
        return priceComparator;
    }
}
