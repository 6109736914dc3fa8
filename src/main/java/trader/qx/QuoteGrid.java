package trader.qx;

import java.awt.event.WindowEvent;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import trader.tab.TraderTab;
import veldaren.wintab.RowHeightProvider;

/**
 * A quote matrix (watchlist): one row per instrument with its last price and change; compact
 * matrices have low rows.
 */
public class QuoteGrid extends JTable implements TraderTab, RowHeightProvider {

    /**
     * Pixels per row in compact mode.
     */
    private static final int COMPACT_ROW_HEIGHT = 14;

    private QuoteRowList rows = new QuoteRowList();
    private String layoutName;
    private boolean compact;

    public QuoteGrid() {
        setModel(rows);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setFillsViewportHeight(true);
    }

    public QuoteRowList getRows() {
        return rows;
    }

    /** Shows the rows (subscribing them), replacing the former ones. */
    public void setRows(QuoteRowList rows) {
        // Setting the same list again only resubscribes; rows already subscribed are skipped.
        if (this.rows != rows) {
            this.rows.unsubscribe();
        }
        this.rows = rows;
        setModel(rows);
        rows.subscribe();
        // The first row is selected only when rows exist and nothing is selected yet.
        if (rows.getRowCount() > 0 && getSelectedRow() < 0) {
            setRowSelectionInterval(0, 0);
        }
    }

    /** Shows the rows the saved columns hold (the first column's values are the symbols). */
    public void restoreColumns(ArMetaColumnContent columns, QuoteRowList target) {
        // Only the first saved column is read. Empty content shows the target as it is.
        if (!columns.isEmpty()) {
            for (String symbol : columns.get(0).getValues()) {
                target.add(symbol, QuoteRowList.SYMBOL);
            }
        }
        setRows(target);
    }

    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    public boolean isCompact() {
        return compact;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
        // A fresh JTable supplies Swing's default row height to return to from compact mode.
        setRowHeight(compact ? COMPACT_ROW_HEIGHT : new JTable().getRowHeight());
    }

    /** Ends any cell editing when the window loses the focus. */
    @Override
    public void windowFocusLost(WindowEvent event) {
        if (isEditing()) {
            // The editor may refuse to stop, which leaves the cell in editing.
            getCellEditor().stopCellEditing();
        }
    }
}
