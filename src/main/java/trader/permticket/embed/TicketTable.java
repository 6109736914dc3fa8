/*
 * Table model over a parent order followed by its attached orders, shown through five fixed flow
 * line columns. show rebuilds the row list and fires a data change. getValueAt maps each column
 * index to an order value. getFlowColumn hands out the column object, with its decoration, for
 * rendering.
 */
package trader.permticket.embed;

import java.util.ArrayList;
import java.util.List;

import jclient.Order;

import jcolumn.Column;

import jtable.basic.RowCell;

import trader.permticket.flowline.FlowLineColumn;
import trader.permticket.flowline.IFlowLineOrderColumn$FlowLineDecoration;

/**
 * The rows of a permanent ticket: the parent order and the orders attached to it.
 */
public class TicketTable extends RowCell<Order> implements EmbeddedTicket {

    /**
     * Shared by every ticket table; the first argument is the column id, and only Side and Status
     * carry the choice arrow.
     */
    private static final List<Column> COLUMNS = java.util.Arrays.asList(
            new FlowLineColumn(3210, "Side", IFlowLineOrderColumn$FlowLineDecoration.CHOICE_ARROW),
            new FlowLineColumn(38, "Quantity", IFlowLineOrderColumn$FlowLineDecoration.NONE),
            new FlowLineColumn(3230, "Type", IFlowLineOrderColumn$FlowLineDecoration.NONE),
            new FlowLineColumn(3220, "Price", IFlowLineOrderColumn$FlowLineDecoration.NONE),
            new FlowLineColumn(3912, "Status", IFlowLineOrderColumn$FlowLineDecoration.CHOICE_ARROW));

    private final TicketModel model = new TicketModel();
    private final List<Order> orders = new ArrayList<>();

    @Override
    public TicketModel getModel() {
        return model;
    }

    /** Shows the parent and its attached orders. */
    public void show(Order parent) {
        orders.clear();
        orders.add(parent);
        // Row 0 is always the parent; attached orders follow in the order the parent returns them.
        orders.addAll(parent.getAttachedOrders().getOrders());
        fireTableDataChanged();
    }

    public List<Order> getOrders() {
        return orders;
    }

    @Override
    public int getRowCount() {
        return orders.size();
    }

    @Override
    public int getColumnCount() {
        return COLUMNS.size();
    }

    @Override
    public String getColumnName(int column) {
        return COLUMNS.get(column).getTitle();
    }

    /** The flow line column shown at the index. */
    public Column getFlowColumn(int column) {
        return COLUMNS.get(column);
    }

    @Override
    public Object getValueAt(int row, int column) {
        Order o = orders.get(row);
        switch (column) {
            case 0:
                return o.getSide() == '1' ? "BUY" : "SELL";
            case 1:
                return o.getQuantity();
            case 2:
                return o.getOrderType();
            case 3:
                // Stop-type orders show the stop price and others the limit price; an order with
                // no type shows its limit price.
                double price = o.getOrderType() != null && o.getOrderType().isStopType() ? o.getStopPrice() : o.getLimitPrice();
                // Double.MAX_VALUE marks an unset price and shows as an empty cell.
                return price == Double.MAX_VALUE ? "" : price;
            // Any index past 3 lands here, so column 4 (Status) shows the order state.
            default:
                return o.getState();
        }
    }
}
