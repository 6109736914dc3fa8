package feature.lineup.thumbmkt;

import javax.swing.JTable;

import trader.qx.QuoteGrid;
import trader.qx.QuoteRowList;

/**
 * The panel of a thumbnail market tab: choosing a watchlist row charts its symbol.
 */
public class ThumbnailMarketPanel extends ThumbnailMarketHost {

    /** Follows the watchlist's selection. */
    class RowModel {

        void onSelectionChanged() {
            int row = getTable().getSelectedRow();
            if (row >= 0 && row < getRows().getRowCount()) {
                getThumbChart().showSymbol(getRows().getRow(row).getSymbol());
            }
        }
    }

    private final RowModel rowModel = new RowModel();

    public ThumbnailMarketPanel(ThumbnailMarketContent content) {
        super(content);
        getTable().getSelectionModel().addListSelectionListener(new ThumbRowSelectionListener(this));
    }

    public JTable getTable() {
        return getWatchlist();
    }

    public QuoteGrid getGrid() {
        return getWatchlist();
    }

    public QuoteRowList getRows() {
        return getWatchlist().getRows();
    }

    /** Stops the quotes and the chart. */
    void close() {
        getRows().unsubscribe();
        getThumbChart().close();
    }

    static RowModel getRowModel(ThumbnailMarketPanel panel) {
        return panel.rowModel;
    }
}
