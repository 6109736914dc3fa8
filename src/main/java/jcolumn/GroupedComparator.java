package jcolumn;

import java.util.Comparator;

import jclient.OrderEntry;

/**
 * Orders the rows of a grouped column: group rows keep their place before the rows of their group,
 * which are ordered by the column's value.
 */
public class GroupedComparator implements Comparator<OrderEntry> {

    private final ValueComparator values;

    public GroupedComparator(TickerColumn column) {
        this.values = new ValueComparator(column);
    }

    @Override
    public int compare(OrderEntry first, OrderEntry second) {
        boolean firstGroup = OrderEntry.isGroupEntry(first);
        boolean secondGroup = OrderEntry.isGroupEntry(second);
        // Only a group row against a plain row is decided here, and the group row always sorts
        // first.
        if (firstGroup != secondGroup) {
            return firstGroup ? -1 : 1;
        }
        // Two group rows, or two plain rows, are ordered by the column's value.
        return values.compare(first, second);
    }
}
