package jtable.row;

import java.util.ArrayList;
import java.util.List;

import jclient.OrderEntry;

/**
 * The rows of a table in the order they are shown.
 */
public class RowSorting {

    private final List<OrderEntry> rows;

    public RowSorting(List<? extends OrderEntry> rows) {
        // Copied, so later changes to the caller's list do not change the shown order.
        this.rows = new ArrayList<>(rows);
    }

    /** The row's position; -1 when the table does not show it. */
    public int indexOf(OrderEntry row) {
        // Matches by equals; when rows are equal, the first position is returned.
        return rows.indexOf(row);
    }

    public int getRowCount() {
        return rows.size();
    }

    public OrderEntry rowAt(int index) {
        return rows.get(index);
    }
}
