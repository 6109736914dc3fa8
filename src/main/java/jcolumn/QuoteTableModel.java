package jcolumn;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import jclient.ClientContext;
import jclient.Instrument;
import jclient.MarketDataSubscription;
import jclient.OrderEntry;
import jclient.QuoteEntry;
import jclient.record.MarketDataUnit;

import jcolumn.sort.ColumnComparator;
import jcolumn.sort.SortableColumn;
import jcolumn.sort.SortableModel;

import jtable.basic.RowCell;

/**
 * The model of a quote table: a row per instrument the user added by symbol, the columns of a
 * layout, and the market data each row is subscribed to, by the units its columns list.
 */
public class QuoteTableModel extends RowCell<OrderEntry> implements SortableModel {

    private final Layout layout;
    private final List<MarketDataSubscription> subscriptions = new ArrayList<>();
    private ColumnComparator comparator;
    private boolean repaintPending;

    public QuoteTableModel(Layout layout) {
        this.layout = layout;
    }

    public Layout getQuoteLayout() {
        return layout;
    }

    /** The column at the model index. */
    public Column getColumn(int index) {
        return layout.getColumnAt(index);
    }

    /**
     * Adds a row for the symbol and subscribes it to the market data its columns show; false when
     * the market data server has no quotes of the symbol (the row is added all the same).
     */
    public boolean addSymbol(String symbol) {
        // The symbol is trimmed and upper-cased, " ibm " becoming "IBM", and always taken as a
        // stock with SMART and USD; a null symbol throws.
        return addInstrument(new Instrument(symbol.trim().toUpperCase(), jfix.ItemType.STOCK, "SMART", "USD"));
    }

    /** Adds a row for the instrument, subscribed as {@link #addSymbol} does. */
    public boolean addInstrument(Instrument instrument) {
        // Option instruments get an OptionEntry row; every other type gets a QuoteEntry.
        QuoteEntry row = instrument.getItemType() == jfix.ItemType.OPTION ? new jclient.OptionEntry(instrument)
                : new QuoteEntry(instrument);
        addRow(row);
        // The new row is the last one, so the insert is announced for that one index.
        int index = getRows().size() - 1;
        fireTableRowsInserted(index, index);
        // A market data change only asks for a repaint, which repaintLater merges with others.
        instrument.getMarketData().addListener(this::repaintLater);
        // The row stays even when subscribing fails; only the result tells.
        return subscribe(instrument);
    }

    private boolean subscribe(Instrument instrument) {
        MarketDataSubscription subscription = ClientContext.getInstance().getMarketDataService()
                .subscribe(instrument, getMarketDataUnits());
        // A null subscription means no quotes, and nothing is kept to cancel.
        if (subscription == null) {
            return false;
        }
        subscriptions.add(subscription);
        return true;
    }

    /**
     * Shows the columns of the ids in their order, the layout's own where it has them and new ones
     * from the registry, and subscribes the rows to the units they list.
     */
    public void setColumns(List<Integer> ids) {
        List<Column> columns = new ArrayList<>();
        for (int id : ids) {
            // Columns already in the layout are reused with their state; only unknown ids are
            // created and configured.
            Column column = layout.findColumn(id);
            if (column == null) {
                column = Columns.create(id);
                column.configure(ClientContext.getInstance(), layout, id);
            }
            columns.add(column);
        }
        // The columns are collected before this clear, because findColumn needs the old layout.
        layout.getColumnObjects().clear();
        layout.getColumns().clear();
        for (Column column : columns) {
            layout.addColumn(column);
        }
        // Old subscriptions are cancelled and every row subscribed again after the layout changed,
        // so the units follow the new columns.
        fireTableStructureChanged();
        dispose();
        for (OrderEntry row : getRows()) {
            subscribe(row.getInstrument());
        }
    }

    /** Stops showing the columns of the names. */
    public void hideColumns(List<String> names) {
        List<Integer> ids = new ArrayList<>();
        for (Column column : layout.getColumnObjects()) {
            // Every column whose text is in the list is hidden; the rest keep their order.
            if (!names.contains(column.getText())) {
                ids.add(column.getId());
            }
        }
        setColumns(ids);
    }

    /** The units the layout's columns list, each once. */
    public Set<MarketDataUnit> getMarketDataUnits() {
        // LinkedHashSet drops repeats and keeps the order units were first added in.
        Set<MarketDataUnit> units = new LinkedHashSet<>();
        for (Column column : layout.getColumnObjects()) {
            units.addAll(column.getMarketDataUnits());
        }
        // These units are always subscribed, whatever the columns list.
        units.add(MarketDataUnit.LAST_PRICE);
        units.add(MarketDataUnit.BID_PRICE);
        units.add(MarketDataUnit.ASK_PRICE);
        units.add(MarketDataUnit.PREVIOUS_CLOSE);
        units.add(MarketDataUnit.PREVIOUS_HIGH);
        units.add(MarketDataUnit.PREVIOUS_LOW);
        units.add(MarketDataUnit.PREVIOUS_VOLUME);
        units.add(MarketDataUnit.CLOSE_PRICE);
        units.add(MarketDataUnit.OPEN_PRICE);
        units.add(MarketDataUnit.HIGH_PRICE);
        units.add(MarketDataUnit.LOW_PRICE);
        units.add(MarketDataUnit.MARKET_PRICE);
        units.add(MarketDataUnit.VWAP);
        units.add(MarketDataUnit.VOLUME);
        units.add(MarketDataUnit.ASK_SIZE);
        units.add(MarketDataUnit.BID_SIZE);
        return units;
    }

    /** Stops the rows' market data. */
    public void dispose() {
        for (MarketDataSubscription subscription : subscriptions) {
            subscription.cancel();
        }
        // Cleared so that a later dispose cancels nothing twice.
        subscriptions.clear();
    }

    /** Repaints the table once for all the values that arrived meanwhile. */
    private void repaintLater() {
        // The lock guards the flag, which the event thread also resets; only one repaint waits at
        // a time.
        synchronized (this) {
            if (repaintPending) {
                return;
            }
            repaintPending = true;
        }
        SwingUtilities.invokeLater(() -> {
            synchronized (this) {
                // Cleared before firing, so a value that arrives during the repaint schedules
                // another one.
                repaintPending = false;
            }
            // With no rows this fires rows 0 to 0, as Math.max(0, -1) is 0.
            fireTableRowsUpdated(0, Math.max(0, getRowCount() - 1));
        });
    }

    @Override
    public int getColumnCount() {
        return layout.getColumnObjects().size();
    }

    @Override
    public String getColumnName(int column) {
        Column col = getColumn(column);
        // A missing column or header text shows an empty header.
        return col == null || col.getHeaderText() == null ? "" : col.getHeaderText();
    }

    /** The row object: the renderer asks the column for the row's text and colours. */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        return getRowObject(rowIndex);
    }

    @Override
    public ColumnComparator getComparator() {
        return comparator;
    }

    @Override
    public void setComparator(ColumnComparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public SortableColumn getSortableColumn(int columnModelIndex) {
        Column column = getColumn(columnModelIndex);
        // Columns that cannot sort give SortableColumn.NONE rather than null.
        return column instanceof SortableColumn ? (SortableColumn) column : SortableColumn.NONE;
    }
}
