package jclient;

/**
 * A row of an order table: the order and the table data its columns read.
 */
public class OrderRow {

    /**
     * Both fields are set once in the constructor and never change. Either may be null, since
     * nothing here checks.
     */
    private final Order order;
    private final jtable.basic.RowCell<?> rowData;

    public OrderRow(Order order, jtable.basic.RowCell<?> rowData) {
        this.order = order;
        this.rowData = rowData;
    }

    public Order getOrder() {
        return order;
    }

    public jtable.basic.RowCell<?> getRowData() {
        return rowData;
    }
}
