package jcolumn;

import java.util.Comparator;

import jclient.OrderEntry;

/**
 * Orders rows by a column's sort key; rows without a value (Double.MAX_VALUE) come after the
 * others, and rows of equal keys are ordered by the column's text.
 */
public class ValueComparator implements Comparator<OrderEntry> {

    private final Column column;

    public ValueComparator(Column column) {
        this.column = column;
    }

    @Override
    public int compare(OrderEntry first, OrderEntry second) {
        // Double.compare puts Double.MAX_VALUE after every finite key. For example, 5.0 sorts
        // before a row without a value.
        int result = Double.compare(column.getSortKey(first, null), column.getSortKey(second, null));
        if (result != 0) {
            return result;
        }
        // Ties, including two rows without a value, fall back to comparing the cell text.
        return column.getCellText(first).compareTo(column.getCellText(second));
    }
}
