package trader.qx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.MarketDataSubscription;
import jclient.record.MarketDataUnit;

/**
 * The rows of a quote matrix: one instrument each, with its last price and change from the market
 * data server while the rows are subscribed.
 */
public class QuoteRowList extends AbstractTableModel {

    /** A row's kind: an instrument's symbol. */
    public static final int SYMBOL = 1;
    /** A row's kind: a predefined list of instruments, expanded when the rows are requested. */
    public static final int LIST = 2;

    private static final String[] TITLES = {"Symbol", "Last", "Change"};

    /** One row: its symbol, kind and flags, and its instrument once subscribed. */
    public static class Row {

        private final String symbol;
        private final int kind;
        /**
         * Flags are carried along with the row; nothing in this class reads them.
         */
        private final int flags;
        private Instrument instrument;
        private MarketDataSubscription subscription;

        Row(String symbol, int kind, int flags) {
            this.symbol = symbol;
            this.kind = kind;
            this.flags = flags;
        }

        public String getSymbol() {
            return symbol;
        }

        public int getKind() {
            return kind;
        }

        public int getFlags() {
            return flags;
        }

        public Instrument getInstrument() {
            return instrument;
        }
    }

    private final List<Row> rows = new ArrayList<Row>();

    public void add(String symbol, int kind, int flags) {
        rows.add(new Row(symbol, kind, flags));
    }

    /**
     * A row added this way has flags 0.
     */
    public void add(String symbol, int kind) {
        add(symbol, kind, 0);
    }

    public List<Row> getRows() {
        return rows;
    }

    public Row getRow(int index) {
        return rows.get(index);
    }

    /** Subscribes each row to the instrument's last and previous close, updates started; updates repaint the rows. */
    public void subscribe() {
        for (Row row : rows) {
            // Rows already subscribed are skipped, so subscribe can be called again after adding
            // rows.
            if (row.subscription != null) {
                continue;
            }
            row.instrument = com.ib.chart.ChartWindow.instrumentFor(ClientContext.getInstance(), row.symbol);
            row.subscription = ClientContext.getInstance().getMarketDataService().subscribe(row.instrument,
                    Arrays.asList(MarketDataUnit.LAST_PRICE, MarketDataUnit.PREVIOUS_CLOSE));
            // Market data listeners post the repaint to the Swing event thread.
            row.instrument.getMarketData().addListener(() -> SwingUtilities.invokeLater(this::fireChanged));
        }
        // Updates are started once after all rows, even when the list is empty.
        ClientContext.getInstance().getMarketDataService().startUpdates();
        fireChanged();
    }

    /** Cancels the rows' subscriptions. */
    public void unsubscribe() {
        for (Row row : rows) {
            if (row.subscription != null) {
                row.subscription.cancel();
                // Reset so a later subscribe makes a new subscription.
                row.subscription = null;
            }
        }
    }

    public void clear() {
        // Subscriptions are cancelled before the rows that hold them are dropped.
        unsubscribe();
        rows.clear();
        fireChanged();
    }

    public void fireChanged() {
        fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return TITLES.length;
    }

    @Override
    public String getColumnName(int column) {
        return TITLES[column];
    }

    /** The symbol, the last price and its change from the previous close (empty without data). */
    @Override
    public Object getValueAt(int rowIndex, int column) {
        Row row = rows.get(rowIndex);
        if (column == 0) {
            return row.symbol;
        }
        // A row not yet subscribed shows only its symbol.
        if (row.instrument == null) {
            return "";
        }
        double last = row.instrument.getMarketData().get(MarketDataUnit.LAST_PRICE);
        double close = row.instrument.getMarketData().get(MarketDataUnit.PREVIOUS_CLOSE);
        // Double.MAX_VALUE means no data. The change needs both prices, while the last price needs
        // only its own.
        if (last == Double.MAX_VALUE || (column == 2 && close == Double.MAX_VALUE)) {
            return "";
        }
        // Last 101.5 and close 100 give "101.50" and "+1.50", in the default locale's number
        // format.
        return String.format(column == 1 ? "%.2f" : "%+.2f", column == 1 ? last : last - close);
    }
}
