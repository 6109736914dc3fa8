package jcolumn.sort;

import java.util.Comparator;

import jclient.OrderEntry;
import jclient.TableView;
import jclient.record.SortParams;

import jcolumn.Column;

import jtable.basic.RowCollection;

/**
 * Sorts the rows of a view by a column: prepares the rows, sorts them and restores what the
 * sorting changed. The last sort is kept, so the view can be sorted again when its rows change.
 */
public abstract class AbstractRowSorter {

    private final TableView view;
    private Column column;
    /**
     * Null until the first sort, and resort does nothing while it stays null.
     */
    private Comparator comparator;
    private SortParams params;

    protected AbstractRowSorter(TableView view) {
        this.view = view;
    }

    public TableView getView() {
        return view;
    }

    public abstract void prepareRows(RowCollection<OrderEntry> rows);

    /** The rows to show after a sort; null keeps the sorted rows as they are. */
    public abstract RowCollection restoreRows(RowCollection rows);

    public abstract RowCollection sortRows(RowCollection rows, Column column, Comparator comp, SortParams params);

    /** Sorts the view by the column and keeps the sort for later changes of the rows. */
    public void sort(Column column, Comparator comparator, SortParams params) {
        // The sort is stored before resorting, so this call and every later resort use the same
        // column, comparator and params.
        this.column = column;
        this.comparator = comparator;
        this.params = params;
        resort(view);
    }

    /** Sorts the view's rows again by the last sort; without one the rows keep their order. */
    public void resort(TableView target) {
        if (comparator == null) {
            return;
        }
        RowCollection<OrderEntry> rows = target.getRows();
        // Rows are prepared before sorting, and restoreRows sees the sorted result, so a subclass
        // can undo its preparation.
        prepareRows(rows);
        RowCollection sorted = sortRows(rows, column, comparator, params);
        RowCollection restored = restoreRows(sorted);
        RowCollection result = restored != null ? restored : sorted;
        // When the result is the collection itself, it is already in place. Clearing it first and
        // then adding it back would leave it empty.
        if (result != null && result != rows) {
            rows.clear();
            rows.addAll(result);
        }
        // The view may have no table yet, and then only the rows change.
        if (target.getTable() != null) {
            target.getTable().repaint();
        }
    }
}
