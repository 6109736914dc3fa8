package jtable.row;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.OrderEntry;
import jclient.PortfolioRow;

/**
 * The rows of a tree table, top level first; a row's children are kept by the row.
 */
public class RowTree {
    private final List<PortfolioRow> rows = new ArrayList<>();

    /**
     * Returns this tree itself, not a copy.
     */
    public RowTree getRows() {
        return this;
    }

    public void add(PortfolioRow row) {
        rows.add(row);
        // Every row added, top level or child, is given this tree as its table.
        row.setTable(this);
    }

    public void addChild(PortfolioRow parent, PortfolioRow child) {
        parent.getChildren().add(child);
        child.setTable(this);
    }

    /** The row with the key, at any level; null when there is none. */
    public OrderEntry findRow(String key) {
        return find(rows, key);
    }

    private static OrderEntry find(List<? extends OrderEntry> list, String key) {
        for (OrderEntry entry : list) {
            // Entries that are not PortfolioRow are skipped, along with anything under them.
            if (entry instanceof PortfolioRow) {
                PortfolioRow row = (PortfolioRow) entry;
                // The key must not be null, or this throws at the first PortfolioRow.
                if (key.equals(row.getRowKey())) {
                    return row;
                }
                // Depth first: a row's descendants are searched before its next sibling, and the
                // first match wins.
                OrderEntry found = find(row.getChildren(), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public List<PortfolioRow> getTopRows() {
        return rows;
    }

    public static List<OrderEntry> getChildren(OrderEntry row) {
        // Other rows have no children. The empty list returned for them cannot be added to.
        return row instanceof PortfolioRow ? ((PortfolioRow) row).getChildren() : Collections.<OrderEntry>emptyList();
    }
}
