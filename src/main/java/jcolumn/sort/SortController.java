package jcolumn.sort;

import java.awt.event.MouseEvent;
import java.util.Comparator;

import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import jcolumn.Column;

import jtable.basic.BasicTable;
import jtable.basic.RowCell;

import obtator.jutils.thread.Scheduler;

/**
 * Sorts a table by a column when its header is clicked, and, in continuous mode, sorts it again
 * whenever the data the sort needs has arrived.
 */
public class SortController {

    /**
     * Delay in milliseconds before a requested sort runs; requests made meanwhile are run once,
     * not once each.
     */
    private static final int SORT_DELAY_MILLIS = 500;

    private final BasicTable table;
    /**
     * -1 means no column chosen yet; getColumn returns null for any negative index.
     */
    private int sortColumnIndex = -1;
    private boolean ascending = true;
    private boolean continuous;
    private boolean cancelled;
    /**
     * Set by every request; the package's tasks read and clear it through the static accessors
     * below.
     */
    private boolean pendingTask;
    private Scheduler scheduler;
    private JWindow popup;

    public SortController(BasicTable table) {
        this.table = table;
    }

    /** A single left click on a sortable table's header. */
    public static boolean isSortClick(MouseEvent e, BasicTable table) {
        // Only a click count of one sorts, so the second event of a double click does not flip the
        // order back.
        return SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 1 && table.getModel() instanceof SortableModel;
    }

    /** True when the table's model is sortable and the column gives it a comparator. */
    public static boolean canSort(BasicTable table, Column column) {
        if (!(table.getModel() instanceof SortableModel) || !(column instanceof SortableColumn)) {
            return false;
        }
        // A sortable column may still give a null comparator, which means it cannot sort.
        return ((SortableColumn) column).comparatorFor((SortableModel) table.getModel()) != null;
    }

    /**
     * Sorts by the column; a table already sorted by it is sorted the other way round.
     */
    public static boolean sort(SortableColumn column, BasicTable table, boolean ascending) {
        SortableModel model = (SortableModel) table.getModel();
        ColumnComparator current = model.getColumnComparator();
        boolean direction = ascending;
        // Same column already sorted: the direction flips. Descending gives direction true
        // (ascending); ascending gives false.
        if (current != null && !current.hasNoComparator() && current.isComparing(column, model)) {
            direction = current.isDescending();
        }
        // Re-sorts the rows and repaints the header, with total off.
        return sortWith(column, table, direction, !direction, true, false, true);
    }

    public static boolean sortOrdered(SortableColumn column, BasicTable table, boolean ascending,
            boolean currentAscending) {
        return sortWith(column, table, ascending, currentAscending, true, false, true);
    }

    /**
     * Sets the column's comparator on the model in the direction asked, sorts the model's rows and
     * repaints the header so it shows the sort icon.
     */
    @SuppressWarnings("unchecked")
    public static boolean sortWith(SortableColumn column, BasicTable table, boolean ascending, boolean currentAscending,
            boolean resort, boolean total, boolean repaint) {
        SortableModel model = (SortableModel) table.getModel();
        Comparator comparator = column.comparatorFor(model);
        if (comparator == null) {
            return false;
        }
        // ColumnComparator takes a descending flag, hence the negation.
        ColumnComparator sorter = new ColumnComparator(comparator, !ascending);
        sorter.setEnabled(true);
        // The model keeps the comparator even when its rows are not reordered here.
        model.setColumnComparator(sorter);
        // Only RowCell models get their rows reordered here; other models are only given the
        // comparator.
        if (resort && model instanceof RowCell) {
            // the rows are sorted by the row sorter of a view of them
            RowCell rowCell = (RowCell) model;
            jclient.TableView view = new jclient.TableView();
            view.setTable(table);
            view.getRows().addAll(rowCell.getRows());
            RowSorter rowSorter = new RowSorter(view);
            view.setSorter(rowSorter);
            // A column that is not a Column is sorted with a null column.
            rowSorter.sort(column instanceof Column ? (Column) column : null, sorter, null);
            // The sorted rows replace the model's in place, and the event makes the table redraw
            // them.
            rowCell.getRows().clear();
            rowCell.getRows().addAll(view.getRows());
            rowCell.fireTableDataChanged();
        }
        // A table without a header has nothing to repaint.
        if (repaint && table.getTableHeader() != null) {
            table.getTableHeader().repaint();
        }
        return true;
    }

    /** Sorts by the model column in continuous mode: the sort is requested again as data arrives. */
    public void startContinuous(int columnIndex, boolean ascending) {
        this.sortColumnIndex = columnIndex;
        this.ascending = ascending;
        this.continuous = true;
        this.cancelled = false;
        // Continuous sorting starts with no callback to tell.
        requestLater(null);
    }

    /** Runs a sort request after the delay, once, however often it is asked for meanwhile. */
    public void requestLater(SortCallback callback) {
        // Set even when the scheduler exists, so a request made while one waits still leads to a
        // run.
        pendingTask = true;
        // The scheduler is made once and reused; later requests only start it again.
        if (scheduler == null) {
            scheduler = Scheduler.create(SORT_DELAY_MILLIS, new DeferredRunnable(this, new SortRequestTask(this, callback)));
        }
        scheduler.start();
    }

    public void cancel() {
        // Cancelling also ends continuous mode; startContinuous clears the flag again.
        cancelled = true;
        continuous = false;
        if (scheduler != null) {
            scheduler.cancel();
        }
        if (popup != null) {
            // The popup is hidden on the event dispatch thread.
            SwingUtilities.invokeLater(new HideWindowTask(this));
        }
    }

    /** Shows the window that tells the user the sort waits for data. */
    public void setPopup(JWindow popup) {
        this.popup = popup;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isContinuous() {
        return continuous;
    }

    public boolean isAscending() {
        return ascending;
    }

    /** The column at the model index, or null when it is not a column. */
    public Column getColumn(int columnIndex) {
        if (!(table.getModel() instanceof SortableModel) || columnIndex < 0) {
            return null;
        }
        SortableColumn column = ((SortableModel) table.getModel()).getSortableColumn(columnIndex);
        return column instanceof Column ? (Column) column : null;
    }

    /** Sorts the table by the column and tells the callback. */
    public void requestSort(SortableColumn column, boolean ascending, Object params, SortCallback callback) {
        // The asked direction is passed as both the new and the current one.
        boolean sorted = sortWith(column, table, ascending, ascending, true, false, true);
        if (callback != null) {
            callback.sortDataArrived(sorted);
        }
    }

    /**
     * Static accessors for the package's tasks, which keep no reference to the fields themselves.
     */
    static boolean hasPendingTask(SortController controller) {
        return controller.pendingTask;
    }

    static void setPendingTask(SortController controller, boolean pending) {
        controller.pendingTask = pending;
    }

    static Scheduler schedulerOf(SortController controller) {
        return controller.scheduler;
    }

    static JWindow popupOf(SortController controller) {
        return controller.popup;
    }

    static int sortColumnIndex(SortController controller) {
        return controller.sortColumnIndex;
    }

    /** Whether the model column can sort: it is one of the sortable columns (all when none are named). */
    public static boolean canSort(int column, java.util.Collection<Integer> sortableColumns,
            ColumnComparator comparator) {
        return sortableColumns == null || sortableColumns.contains(column);
    }
}
