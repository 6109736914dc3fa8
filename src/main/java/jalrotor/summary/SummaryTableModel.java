/*
 * Table model that takes account value and account updates, filters them and batches them through
 * a BatchQueue for its handler. The queue methods check only the first element of each array,
 * against the spec, the filter and, for values, the client's account filter, then enqueue the
 * whole array. The static apply methods update a matching summary in the SummaryList or insert a
 * new one at its sorted position. The model also holds the current column comparator and expands
 * or collapses parent summaries by inserting or removing their children.
 */
package jalrotor.summary;

import jalrotor.AccountUpdate;
import jalrotor.AccountValue;
import jalrotor.def.AccountSpec;

import java.awt.Component;

import javax.swing.JTable;

import jclient.ClientContext;

import jcolumn.sort.ColumnComparator;
import jcolumn.sort.SortController;
import jcolumn.sort.SortableColumn;
import jcolumn.sort.SortableModel;

import jtable.basic.BasicLayout;
import jtable.basic.IColumn;
import jtable.basic.RowCell;
import jtable.basic.RowList;
import jtable.expandable.MarkerCellRenderer;

import jutils.StringUtils;
import jutils.thread.BatchQueue;

public class SummaryTableModel extends RowCell implements SortableModel {

    /**
     * Accepts or rejects each update by its filter key.
     */
    private final SummaryFilter filter;
    private ColumnComparator sorter;
    private final boolean flatView;
    /**
     * Holds value arrays, update arrays and reset markers in arrival order for the handler.
     */
    private final BatchQueue<Object> pendingUpdates = new BatchQueue<Object>(50, new SummaryUpdateHandler(this, null));

    private static ClientContext client() {
        return ClientContext.getInstance();
    }

    public SummaryList getSummaryList() {
        return (SummaryList) getRows();
    }

    public boolean isFlatView() {
        return flatView;
    }

    public int indexOfSummary(AccountSummary summary) {
        return getSummaryList().indexOf(summary);
    }

    public AccountSummary summaryAt(int ri) {
        return (AccountSummary) getSummaryList().get(ri);
    }

    @Override
    protected RowList createRows() {
        SummaryList list = new SummaryList(this);
        list.setModel(this);
        return list;
    }

    public SummaryTableModel(SummaryFilter fm, BasicLayout layout, boolean flatView) {
        super(layout);

        this.flatView = flatView;
        filter = fm;
        // the initial sort column depends on the view
        sorter = new ColumnComparator(((SortableColumn) getLayout().getColumn((this.flatView) ? 1 : 0)).createSortKey(this));
    }

    @Override
    public void setLayout(BasicLayout layout) {
        super.setLayout(layout);
        // A new layout rebuilds the initial comparator, replacing any comparator set by sorting.
        sorter = new ColumnComparator(((SortableColumn) getLayout().getColumn((this.flatView) ? 1 : 0)).createSortKey(this));
    }

    void onReset() {

        // A reset is queued like an update, so it is handled in order with the updates around it.
        pendingUpdates.add(new SparseRowManager(this));
    }

    public void queueSummaryUpdates(final AccountValue[] updates) {
        if (!acceptsSummaryUpdate(updates)) {
            return;
        }
        pendingUpdates.add(updates);
    }

    public void queueAccountUpdates(final AccountUpdate[] updates) {
        if (!acceptsAccountUpdate(updates)) {
            return;
        }
        pendingUpdates.add(updates);
    }

    private void applyAccountUpdate(AccountUpdate[] updates) {
        // Only the first update of the array is used, both to find the summary and to build a new
        // one.
        AccountSummary summary = getSummaryList().findBySpec(updates[0].getSpec());
        if (summary != null) {
            summary.update(updates[0]);
            notifyRowChanged(summary);
            return;
        }
        // insertSorted returns the row where the new summary lands, and a single insert event is
        // fired for that row.
        int ri = getSummaryList().insertSorted(new AccountSummary(updates[0]));
        fireTableRowsInserted(ri, ri);
    }

    private boolean acceptsSummaryUpdate(AccountValue[] updates) {
        // An empty array is rejected before updates[0] is read; otherwise the first value decides
        // for the whole array.
        return updates.length > 0 &&
                isRelevantSpec(updates[0].getSpec()) &&
                filter.accepts(updates[0].getFilterKey()) &&
                !client().getAccountFilter().isFiltered(updates[0].getSpec().getName());
    }

    /**
     * Only a spec that is an account or a group passes; null and any other kind are dropped.
     */
    private boolean isRelevantSpec(AccountSpec as) {
        if (as == null) {
            return false;
        }
        if (as.isAccount()) {
            return true;
        }
        if (as.isGroup()) {
            return true;
        }
        return false;
    }

    private boolean acceptsAccountUpdate(AccountUpdate[] updates) {
        // Same checks as acceptsSummaryUpdate, without the client's account filter.
        return updates.length > 0 &&
                isRelevantSpec(updates[0].getSpec()) &&
                filter.accepts(updates[0].getFilterKey());
    }

    private void applySummaryUpdate(AccountValue[] updates) {
        AccountSummary summary = getSummaryList().findByValues(updates);
        if (summary != null) {
            summary.update(updates);
            notifyRowChanged(summary);
            return;
        }
        int ri = getSummaryList().insertSorted(new AccountSummary(updates));
        fireTableRowsInserted(ri, ri);
    }

    private void notifyRowChanged(AccountSummary summary) {
        int ri = getSummaryList().indexOf(summary);
        // A summary not in the list is logged and gets no event.
        if (ri == -1) {
            StringUtils.warning("unknown summary [" + summary + "]");
            return;
        }
        fireTableRowsUpdated(ri, ri);
    }

    @Override
    public void customizeCell(JTable table, Component cmp, int row, int col, boolean isFocused, boolean selected) {
        // Passes false as selected to the base, then applies alternating row colors and customize.
        super.customizeCell(table, cmp, row, col, isFocused, false);
        MarkerCellRenderer.renderAlternatingRow(this, cmp, row, col, isFocused);
        customize(table, cmp);
    }

    @Override
    public void setComparator(ColumnComparator e) {
        this.sorter = e;
    }

    @Override
    public ColumnComparator getComparator() {
        return sorter;
    }

    @Override
    public SortableColumn getSortableColumn(int columnModelIndex) {
        // A column that is not sortable maps to SortableColumn.NONE rather than null.
        final IColumn col = columnAt(columnModelIndex, -1);
        if (!(col instanceof SortableColumn)) {
            return SortableColumn.NONE;
        }
        return (SortableColumn) col;
    }

    @Override
    public boolean isSortable(int columnModelIndex) {
        boolean sortable = isValid(columnModelIndex);
        if (sortable) {
            sortable = SortController.canSort(columnModelIndex, getSummaryList().getSortColumns(), getComparator());
        }
        return sortable;
    }

    /**
     * Collapsing removes each child from the list. Expanding inserts the children in order right
     * after their parent. Both fire a full data-changed event because many rows shift.
     */
    public void toggleExpanded(AccountSummary summary) {
        if (summary.isExpanded()) {
            summary.setExpanded(false);
            for (Object child : summary.getChildren()) {
                getSummaryList().remove(child);
            }
            fireTableDataChanged();
            return;
        }
        summary.setExpanded(true);
        int parent = getSummaryList().indexOf(summary);
        // Example: a parent at row 4 with three children puts them at rows 5, 6 and 7, in child
        // order.
        for (int i = 0; i < summary.getChildren().size(); i++) {
            getSummaryList().insertAt((AccountSummary) summary.getChildren().get(i), parent + i + 1);
        }
        fireTableDataChanged();

    }

    static void applySummaryUpdates(SummaryTableModel model, final AccountValue[] updates) {
        model.applySummaryUpdate(updates);
    }

    static void applyAccountUpdates(SummaryTableModel model, final AccountUpdate[] updates) {
        model.applyAccountUpdate(updates);
    }
}
