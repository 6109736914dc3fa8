package jcolumn.sort;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import jclient.OrderEntry;
import jclient.SortedRows;
import jclient.TableView;
import jclient.record.SortParams;

import jcolumn.Column;

import jtable.basic.RowCollection;

/**
 * Sorts a view's rows group by group: the rows of each group are sorted among themselves and the
 * groups keep their places.
 */
public abstract class AbstractSortingColumn {

    private final TableView view;

    protected AbstractSortingColumn(TableView view) {
        this.view = view;
    }

    public TableView getView() {
        return view;
    }

    /** The rows sorted by the comparator within each group, as the sort state asks. */
    public SortedRows sort(RowCollection rows, Comparator comparator) {
        // No column or params reach the range sort from here, so only the comparator orders the
        // rows.
        return sortGrouped(rows, null, comparator, null);
    }

    /** The rows sorted within each group. */
    protected SortedRows sortGrouped(RowCollection rows, Column column, Comparator comparator, SortParams params) {
        SortedRows result = new SortedRows();
        // sortRange fills these with each range's first and last row, keyed by the range's start
        // index.
        Map first = new java.util.HashMap();
        Map second = new java.util.HashMap();
        int start = 0;
        while (start < rows.size()) {
            int end = groupEndIndex(rows, start);
            // -1 means the group runs to the last row, so all remaining rows form one group.
            if (end < 0) {
                end = rows.size();
            }
            // An end at or before the start still takes one row, so the loop always advances.
            if (end <= start) {
                OrderEntry row = rowAt(rows, start);
                // The subclass's row is used when it gives one, and the collection's row
                // otherwise.
                result.add(row != null ? row : (OrderEntry) rows.get(start));
                start++;
                continue;
            }
            result.addAll(sortRange(rows, column, comparator, start, end, first, second, params));
            // Starting the next group at end puts every row in exactly one group. For seven rows,
            // the groups could be [0, 3) and [3, 7).
            start = end;
        }
        return finishSort(result, first, second);
    }

    /** The row at the index when this sorter knows it better than the collection; null otherwise. */
    protected OrderEntry rowAt(RowCollection rows, int index) {
        return null;
    }

    /** The index where the group starting at start ends; -1 when it runs to the last row. */
    protected int groupEndIndex(RowCollection rows, int start) {
        return -1;
    }

    /** The sorted rows, with the first and last row of each sorted range noted in the maps. */
    protected static SortedRows finishSort(SortedRows result, Map first, Map second) {
        return result;
    }

    /**
     * The rows from the start index up to the end index (exclusive; -1 for the last row), sorted;
     * the first and the last row of the range go into the maps under the start index.
     */
    @SuppressWarnings("unchecked")
    protected static List<OrderEntry> sortRange(RowCollection rows, Column column, Comparator comparator, int start,
            int end, Map first, Map second, SortParams params) {
        // The end is clamped to the row count, so an end past the rows sorts only up to the last
        // one.
        int stop = end < 0 ? rows.size() : Math.min(end, rows.size());
        List<OrderEntry> range = new ArrayList<>();
        // A negative start reads as 0, but the maps still use the start as given.
        for (int index = Math.max(start, 0); index < stop; index++) {
            range.add((OrderEntry) rows.get(index));
        }
        range.sort(comparator);
        // An empty range adds nothing to either map.
        if (!range.isEmpty()) {
            first.put(start, range.get(0));
            second.put(start, range.get(range.size() - 1));
        }
        return range;
    }
}
