package jtable.row;

import jclient.OrderEntry;

import jtable.basic.RowCell;

/**
 * The model of a table of order rows.
 */
public class RowModel extends RowCell<OrderEntry> {

    /** The row's index; -1 when the model does not hold it. */
    public int indexOf(OrderEntry row) {
        return getRows().indexOf(row);
    }
}
