package jcolumn;

import java.awt.event.MouseEvent;
import java.util.Comparator;

import javax.swing.Icon;

import jclient.ClientContext;
import jcolumn.sort.LevelComparator;
import jcolumn.sort.SortController;
import jcolumn.sort.SortableColumn;
import jcolumn.sort.SortableModel;
import jtable.basic.BasicTable;
import trader.common.Constants;
import trader.common.tag.Labels;

/**
 * Static utility methods for sorting table columns.
 *
 */
public class ColumnSorting {

    /** Prevents instantiation */
    private ColumnSorting() {
    }

    /**
     * Handles column header click including sort toggling
     * @param table the table
     * @param column the column
     * @param e the mouse event
     */
    public static void handleHeaderClick(BasicTable table,
                                         Column column, MouseEvent e) {
        // Popup triggers and clicks that SortController does not treat as sort clicks return
        // early, so the event is left unconsumed for other header handlers.
        if (e.isPopupTrigger() || !SortController.isSortClick(e, table)) {
            return;
        }
        boolean consume = false;

        // is a trigger for a header action
        boolean totalOrdShift = ClientContext.getInstance().getConfig().getTableSettings().isHeaderSortEnabled();
        // When header sorting is enabled in the table settings and the column can be sorted, the
        // click sorts ascending. Otherwise a ClickableColumn only gets its own header callback.
        if (totalOrdShift && SortController.canSort(table, column)) {
            sortColumn(table, column, true);
            consume = true;
        } else if (isSortable(column)) {
            resetSort(column);
            consume = true;
        }
        // The event is consumed only when one of the branches acted on it, so clicks on other
        // columns still reach further listeners.
        if (consume) {
            e.consume();
        }
    }

    /**
     * Checks if the column is sortable
     * @param column the column
     * @return whether the column is sortable
     */
    public static boolean isSortable(Column column) {
        // Sortable here means clickable; SortableColumn is not checked, so callers of the sort
        // methods must check canSort first.
        return (column instanceof ClickableColumn);
    }

    /**
     * Notifies the clickable column and refreshes its layout, if any
     * @param column the column
     */
    public static void resetSort(Column column) {
        ((ClickableColumn) column).onHeaderClick();
        // The layout is optional; without one the click callback still runs but nothing is
        // refreshed.
        Layout l = column.getLayout();
        if (l == null) {
            return;
        }
        l = column.getLayout();
        l.refresh();
    }

    /**
     * Sorts a column
     * @param table the table
     * @param column the column
     * @param ascending whether to sort ascending or not
     */
    public static void sortColumn(BasicTable table, Column column,
                                  boolean ascending) {
        // The cast throws ClassCastException unless the column is a SortableColumn;
        // handleHeaderClick checks canSort before calling this.
        SortController.sort((SortableColumn) column, table,
                ascending);
    }

    /**
     * Sorts a column, passing its current sort direction.
     * @param table the table
     * @param column the column
     * @param ascending whether to sort
     */
    public static void sortColumnByDirection(BasicTable table,
                                             Column column, boolean ascending) {
        // The current direction comes from isSortAscending, so a column not yet sorted gets the
        // table's default direction.
        SortController.sortWith((SortableColumn) column, table,
                ascending, isSortAscending(table, column), true, false,
                true);
    }

    /**
     * Sorts a column in order, passing its current sort direction.
     * @param table The table
     * @param column The column to sort by
     */
    public static void sortColumnOrdered(BasicTable table,
                                         Column column, boolean ascending) {
        SortController.sortOrdered((SortableColumn) column, table,
                ascending, isSortAscending(table, column));
    }

    /**
     * Sorts a column, passing its current sort direction.
     * @param table The table
     * @param column The column to sort by
     */
    public static void sortColumnTotal(BasicTable table,
                                       Column column, boolean ascending) {
        // This differs from sortColumnByDirection only in the sixth flag, which is true here and
        // false there.
        SortController.sortWith((SortableColumn) column, table,
                ascending, isSortAscending(table, column), true, true,
                true);
    }

    /**
     * Gets the sort direction tag
     * @param table the table
     * @param column the column
     * @return the sort direction tag (Ascending or Descending)
     */
    public static String getSortTag(BasicTable table,
                                    Column column) {
        return (isSortAscending(table, column) ? Labels
                .SORT_ASCENDING.getText() : Labels.SORT_DESCENDING.getText());
    }

    /**
     * Returns whether the column/group is currently sorted ascending
     * @param column The column
     * @return whether the column is sorted ascending
     */
    public static boolean isSortAscending(BasicTable table,
                                          Column column) {
        // A column that cannot be sorted reports descending (false), whatever the table default
        // is.
        boolean b = SortController.canSort(table, column);
        if (b) {
            SortableModel dataModel = (SortableModel) table
                    .getModel();

            // The stored direction is used only when the model is currently sorted by this column;
            // any other column falls back to the table default.
            if (dataModel.getSortState().isSortedBy((SortableColumn) column,
                    dataModel)) {
                b = dataModel.getSortState().isAscending();
            } else {
                b = table.sortAscByDefault();
            }
        }
        return b;
    }

    /**
     * Returns an icon to indicate the sort direction.
     * @param column The column to calculate icon to
     * @param overrideIcons Selects the alternative icons
     * @return The icon to set to column
     */
    public static Icon getSortIcon(BasicTable table,
                                   Column column, boolean overrideIcons) {
        Icon icon = null;
        // The icon follows the same rule as isSortAscending, so an unsortable column gets a
        // descending icon.
        boolean currentSortAscending = isSortAscending(table, column);
        if (currentSortAscending) {
            if (overrideIcons) {
                icon = Constants.ASCENDING_ICON_ALT.getIcon();
            } else {
                icon = Constants.ASCENDING_ICON.getIcon();
            }
        } else {
            if (overrideIcons) {
                icon = Constants.DESCENDING_ICON_ALT.getIcon();
            } else {
                icon = Constants.DESCENDING_ICON.getIcon();
            }
        }
        return icon;
    }

    /**
     * Determines if a column is sorted with a level comparator
     * @param table The table
     * @param column The column to check
     * @return true if the column's comparator is a level comparator
     */
    public static boolean hasCustomComparator(BasicTable table,
                                              Column column) {
        boolean handled = false;
        if (SortController.canSort(table, column)) {

            Comparator comparator = null;
            // Both checks are needed before the casts, so the comparator is fetched only when
            // column and model have the sortable types.
            boolean sortable = column instanceof SortableColumn
                    && (table.getModel() instanceof SortableModel);
            if (sortable) {
                comparator = ((SortableColumn) column)
                        .getComparator((SortableModel) table
                                .getModel());
            }
            // A null comparator counts as not custom.
            handled = comparator != null
                    && (comparator instanceof LevelComparator);
        }
        return handled;
    }
}
