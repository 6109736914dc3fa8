package trader.common.page;

import jclient.Order;
import jclient.OrderEntry;

import jtable.layout.InlineColumn;

/**
 * The orders table's columns: the order's fields, then its inline view.
 */
class OrdersTableModel extends InlineColumn {

    static final String[] COLUMNS = {"Symbol", "Side", "Quantity", "Price", "State", "Details"};
    static final int INLINE = COLUMNS.length - 1;

    @Override
    public int getColumnCount() {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
        return COLUMNS[column];
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return column == INLINE;
    }

    @Override
    public Object getValueAt(int row, int column) {
        OrderEntry entry = getRowObject(row);
        Order order = entry == null ? null : entry.getOrder();
        if (order == null) {
            return null;
        }
        switch (column) {
            case 0:
                return order.getInstrument() == null ? "" : order.getInstrument().getSymbol();
            case 1:
                return order.getSide() == '2' ? "SELL" : "BUY";
            case 2:
                return order.getQuantity();
            case 3:
                return order.getLimitPrice() == Double.MAX_VALUE ? "" : String.valueOf(order.getLimitPrice());
            case 4:
                return order.getState();
            default:
                return entry;
        }
    }
}
