package feature.lineup.thumbmkt;

import javax.swing.JTable;

import jclient.ClientContext;

import trader.qx.QuoteGrid;
import trader.qx.QuoteRowList;

/**
 * The panel of a thumbnail market tab: choosing a watchlist row charts its symbol and tells the program of it.
 */
public class ThumbnailMarketPanel extends ThumbnailMarketHost {

    /** The program property that tells of the instrument chosen in a thumbnail market. */
    public static final String CHOSEN_INSTRUMENT = "thumbMarketInstrument";

    /** Follows the watchlist's selection. */
    class RowModel {

        void onSelectionChanged() {
            int row = getTable().getSelectedRow();
            // Skips the case of no selection (-1) and any index past the rows the list holds now.
            if (row >= 0 && row < getRows().getRowCount()) {
                getThumbChart().showSymbol(getRows().getRow(row).getSymbol());
                // The chart is shown for every valid row; the program is told only when the row
                // has an instrument.
                if (getRows().getRow(row).getInstrument() != null) {
                    ClientContext.getInstance().getPropertyNotifier().firePropertyChange(CHOSEN_INSTRUMENT, null,
                            getRows().getRow(row).getInstrument());
                }
            }
        }
    }

    private final RowModel rowModel = new RowModel();

    public ThumbnailMarketPanel(ThumbnailMarketContent content) {
        super(content);
        // The listener is added after super(content) has applied the content, so selections made
        // while applying are not charted.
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
        // Ends the row subscriptions first, then closes the chart pane.
        getRows().unsubscribe();
        getThumbChart().close();
    }

    static RowModel getRowModel(ThumbnailMarketPanel panel) {
        return panel.rowModel;
    }
}
