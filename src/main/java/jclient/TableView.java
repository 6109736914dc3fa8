package jclient;

import javax.swing.JTable;

import jcolumn.sort.AbstractRowSorter;

import jtable.basic.RowCollection;

/**
 * A table as a page shows it: its rows, the Swing table and the sorter that orders the rows.
 */
public class TableView {

    /**
     * Created once and never replaced; only the table and the sorter can be set.
     */
    private final RowCollection<OrderEntry> rows = new jtable.row.SortableRowCollection<>();
    private JTable table;
    private AbstractRowSorter sorter;
    private jcolumn.sort.SortingColumn sortingColumn;

    public RowCollection<OrderEntry> getRows() {
        return rows;
    }

    public JTable getTable() {
        return table;
    }

    public void setTable(JTable table) {
        this.table = table;
    }

    public AbstractRowSorter getSorter() {
        return sorter;
    }

    public void setSorter(AbstractRowSorter sorter) {
        this.sorter = sorter;
    }

    /** The sort state of the table, which sorts its rows group by group. */
    public synchronized jcolumn.sort.SortingColumn getSortingColumn() {
        // Created on first call; synchronized so concurrent callers share one instance.
        if (sortingColumn == null) {
            sortingColumn = new jcolumn.sort.SortingColumn(this);
        }
        return sortingColumn;
    }

    /**
     * The row index in the collection for a row index of the table, or -1 when there is none.
     */
    public static int toRowIndex(RowCollection rows, int tableRow) {
        // A valid index passes through unchanged: with 5 rows, 3 gives 3, while 5 or -1 gives -1.
        return tableRow >= 0 && tableRow < rows.size() ? tableRow : -1;
    }

    /**
     * The index of the first group entry at or after the start, or -1 when none follows.
     */
    public static int nextGroupIndex(RowCollection rows, int start) {
        // A negative start is read as 0; a start at or past the end returns -1 at once.
        for (int index = Math.max(start, 0); index < rows.size(); index++) {
            if (OrderEntry.isGroupEntry((OrderEntry) rows.get(index))) {
                return index;
            }
        }
        return -1;
    }
}
