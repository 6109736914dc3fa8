/*
 * Shows account summaries in a sortable table backed by a profile, with columns taken from the
 * model's layout. The constructor installs sort support, attaches the layout and adds header and
 * body mouse listeners. Clicks on the drill-down column expand or collapse the clicked summary in
 * the model. sort reorders the model's list and restores the selection by summary rather than by
 * row, and destroy releases the sort support and unregisters the table.
 */
package jalrotor.summary;

import jalrotor.ColumnHeaderListener;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import jclient.ClientContext;

import jcolumn.sort.SortSupport;
import jcolumn.sort.Sortable;

import belvalio.IContentProvider;

import jtable.basic.IColumn;
import jtable.basic.JtsTableHeader;
import jtable.row.JtsTableLayout;

import veldaren.TableProfiles;

import jutils.StringUtils;

import trader.common.ui.ProfilableJtsTable;

import obtator.trader.common.Disposable;

public class SummaryTable extends ProfilableJtsTable implements Sortable {

    private static final String ACCOUNT_SUMMARY_TABLE_TITLE = "Account Summary Report Table";
    private final Disposable m_sortSupport;

    private SummaryTableModel summaryModel() {
        return (SummaryTableModel) getModel();
    }

    public SummaryTable(SummaryTableModel model,
            JtsTableLayout layout, IContentProvider cp, final String groupName) {

        // Table columns come from model.getLayout(), whereas the layout argument is the one
        // attached below and passed to the header listener.
        super(model, model.getLayout().getTableColumns(),
                cp, ACCOUNT_SUMMARY_TABLE_TITLE, TableProfiles.DEFAULT);

        m_sortSupport = SortSupport.install(this);

        layout.attach(this);

        getTableHeader().addMouseListener(new ColumnHeaderListener(this, layout,
                ClientContext.getInstance().getLayoutManager(), groupName));
        addMouseListener(new SummaryTableMouseListener(this));
    }

    private void onClicked(MouseEvent e) {
        // Maps the view column to the model index, since the user can reorder columns.
        int ci = convertColumnIndexToModel(columnAtPoint(e.getPoint()));
        IColumn col = summaryModel().columnAt(ci, -1);
        if (!(col instanceof SummaryColumn)) {
            return;
        }
        if (((SummaryColumn) col).isDrillDown()) {
            int ri = rowAtPoint(e.getPoint());
            AccountSummary summary = summaryModel().summaryAt(ri);
            if (summary == null) {
                return;
            }
            // Only summaries with children toggle; a click on a leaf does nothing.
            if (summary.hasChildren()) {
                summaryModel().toggleExpanded(summary);
            }
        }
    }

    /**
     * Adds each summary's current row to the selection; summaries no longer in the list are logged
     * and skipped.
     */
    private void setSelected(AccountSummary[] summaries) {
        for (int j = 0; j < summaries.length; j++) {
            int ri = summaryModel().indexOfSummary(summaries[j]);
            if (ri == -1) {
                StringUtils.warning("can't find summary [" + summaries[j] + "]");
                continue;
            }
            getSelectionModel().addSelectionInterval(ri, ri);
        }
    }

    private AccountSummary[] getSelectedSummaries() {
        int[] selectedRows = getSelectedRows();
        List<AccountSummary> summaries = new ArrayList<AccountSummary>();
        for (int j = 0; j < selectedRows.length; j++) {
            // Rows the model reports as invalid are left out, so the array can be shorter than the
            // selection.
            boolean valid = summaryModel().isValid(selectedRows[j]);
            if (valid) {
                summaries.add(summaryModel().summaryAt(selectedRows[j]));
            }
        }
        return (AccountSummary[]) summaries.toArray(new AccountSummary[summaries.size()]);
    }

    @Override
    protected JtsTableHeader createTableHeader() {
        return new SummaryTableHeader(this, columnModel);
    }

    @Override
    public void destroy() {
        super.destroy();
        m_sortSupport.destroy();

        ClientContext.getInstance().getMainWindow().getWorkspace()
                .getTableManager().unregister(this);
    }

    @Override
    public void sort() {
        // The selection is captured as summaries before resorting, because rows move; after
        // clearing, each summary is selected again at its new row.
        AccountSummary[] selectedSummaries = getSelectedSummaries();
        summaryModel().getSummaryList().resort();
        // Fires rows updated from 0 to the last row; with no rows the range is 0 to -1.
        summaryModel().fireTableRowsUpdated(0, summaryModel().getRowCount() - 1);
        getSelectionModel().clearSelection();
        setSelected(selectedSummaries);

    }

    /**
     * Static bridge so the mouse listener can reach the private click handler.
     */
    static void notifyClicked(SummaryTable table, MouseEvent event) {
        table.onClicked(event);
    }

    static SummaryTableModel modelOf(SummaryTable table) {
        return table.summaryModel();
    }
}
