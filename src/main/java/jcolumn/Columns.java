package jcolumn;

import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

/**
 * An ordered set of columns; also the wrappers the column layout panel offers. The registry of
 * the columns creates a column by its numeric id.
 */
public class Columns implements Iterable<Column> {

    /**
     * A TreeMap, so registeredIds comes out in rising order even though ids are registered out of
     * order, as with 48 after 3920.
     */
    private static final Map<Integer, Supplier<Column>> REGISTRY = new TreeMap<>();

    static {
        register(5, AskPriceColumn::new);
        register(6, AskSizeColumn::new);
        register(7, BidPriceColumn::new);
        // The same class covers ids 8 and 16; the flag alone tells them apart.
        register(8, () -> ChangeColumn.create(false));
        register(16, () -> ChangeColumn.create(true));
        register(10, OptionModelColumn::new);
        register(19, UnrPnLColumn::new);
        register(20, HighColumn::new);
        register(21, LowColumn::new);
        register(23, OpenInterestColumn::new);
        register(24, CloseColumn::new);
        register(29, YieldAskColumn::new);
        register(49, OpenPriceColumn::new);
        register(55, ChangeSinceOpenColumn::new);
        register(58, HistoricalVolatilityColumn::new);
        register(59, UnderlyingOptionImpliedVolatilityColumn::new);
        register(100, DataSourceColumn::new);
        register(123, CurrentYieldBidColumn::new);
        register(124, CurrentYieldAskColumn::new);
        register(127, IsExchangeListedColumn::new);
        register(380, MarkPriceColumn::new);
        register(391, VwapColumn::new);
        register(394, ImpliedBidVolatilityColumn::new);
        register(395, ImpliedAskVolatilityColumn::new);
        register(396, ModelIVColumn::new);
        register(413, IBWarrantImpVolCompeteColumn::new);
        register(417, TodaysClosePriceColumn::new);
        register(574, YesterdayCloseColumn::new);
        register(575, YesterdayHighColumn::new);
        register(576, YesterdayLowColumn::new);
        register(577, YesterdayVolumeColumn::new);
        register(905, TimeValueColumn::new);
        register(954, UnderlyingPriceColumn::new);
        register(2042, HaltedColumn::new);
        register(3200, UserDefinedPercentageColumn::new);
        register(3235, CurrentPriceColumn::new);
        register(3630, LargeShareholderColumn::new);
        register(3901, ModelNameColumn::new);
        register(3918, DNInputDelta::new);
        register(3919, DNInputNetOptPx::new);
        register(3920, DNInputStockPx::new);
        register(48, InScanTimeColumn::new);
        // These ids come from the attribute classes; if one repeats an id above, the later
        // register replaces the earlier factory.
        register(norrivio.attribs.ClearingAccount.INSTANCE.getColumnId(), ClearingAccountColumn::new);
        register(norrivio.attribs.CreateOmsTicket.ATTRIBUTE.getColumnId(), CreateOmsTicketColumn::new);
        register(norrivio.attribs.Hidden.ATTRIBUTE_ID.getColumnId(), HiddenColumn::new);
        register(norrivio.attribs.NysePriority.INSTANCE.getColumnId(), NysePriorityColumn::new);
        register(norrivio.attribs.OpenCloseAttrib.INSTANCE.getColumnId(), OpenCloseColumn::new);
        register(norrivio.attribs.OptionAcctAttrib.INSTANCE.getColumnId(), OptionAcctColumn::new);
    }

    /**
     * The Models Setup table's columns: those of the models investment column set that it shows
     * (its visible ids) and the model name.
     */
    public static java.util.List<Column> createModelColumns() {
        ModelsInvestmentPanel set = new ModelsInvestmentPanel();
        java.util.List<Integer> visible = new java.util.ArrayList<>();
        for (int id : set.getVisibleIds()) {
            visible.add(id);
        }
        java.util.List<Column> columns = new java.util.ArrayList<>();
        for (Column column : set.createLayout().getColumnObjects()) {
            // The model name column is kept even when the set's visible ids leave it out.
            if (column instanceof ModelNameColumn || visible.contains(column.getId())) {
                columns.add(column);
            }
        }
        return columns;
    }

    /** The Orders page's columns: the order-attribute columns, the large shareholder, user-defined % and current price. */
    public static final int[] ORDER_COLUMN_IDS = {3601, 3602, 3603, 3604, 3606, 3605, 3630, 3200, 3235};

    /** The Orders page's layout: the order column set's, its columns created through the registry. */
    public static Layout createOrderLayout() {
        return new OrderLayoutColumns("Orders", ORDER_COLUMN_IDS, new int[0]).buildLayout();
    }

    /** The market data unit a column shows, for columns whose class lists none itself. */
    private static final Map<Integer, jclient.record.MarketDataUnit> UNITS = new TreeMap<>();

    static {
        // Read only by defaultUnits; the order of puts does not matter.
        UNITS.put(7, jclient.record.MarketDataUnit.BID_PRICE);
        UNITS.put(21, jclient.record.MarketDataUnit.LOW_PRICE);
        UNITS.put(380, jclient.record.MarketDataUnit.MARKET_PRICE);
        UNITS.put(10, jclient.record.MarketDataUnit.OPTION_MODEL_PRICE);
        UNITS.put(100, jclient.record.MarketDataUnit.LAST_PRICE);
        UNITS.put(394, jclient.record.MarketDataUnit.IMPLIED_BID_VOLATILITY);
        UNITS.put(395, jclient.record.MarketDataUnit.IMPLIED_ASK_VOLATILITY);
        UNITS.put(396, jclient.record.MarketDataUnit.MODEL_IMPLIED_VOLATILITY);
        UNITS.put(905, jclient.record.MarketDataUnit.TIME_VALUE);
    }

    /** The units of the column of the id; empty when the registry gives it none. */
    public static java.util.List<jclient.record.MarketDataUnit> defaultUnits(int id) {
        jclient.record.MarketDataUnit unit = UNITS.get(id);
        // Both lists are immutable, so callers cannot add units to them.
        return unit == null ? java.util.Collections.emptyList() : java.util.Collections.singletonList(unit);
    }

    private final java.util.List<Column> list = new java.util.ArrayList<>();
    /**
     * 0 leaves each created column its own width.
     */
    private int width;

    /** Makes the factory create the column of the id. */
    public static void register(int id, Supplier<Column> factory) {
        // A repeated id replaces the earlier factory.
        REGISTRY.put(id, factory);
    }

    /** A new column of the id; null for an id the registry does not know. */
    public static Column create(int id) {
        Supplier<Column> factory = REGISTRY.get(id);
        // Each call gives a new instance, so columns are never shared between layouts.
        return factory == null ? null : factory.get();
    }

    /** The ids the registry knows, in rising order. */
    public static int[] registeredIds() {
        // A new array on each call; changing it does not touch the registry.
        return REGISTRY.keySet().stream().mapToInt(Integer::intValue).toArray();
    }

    public void add(Column column) {
        list.add(column);
    }

    public void add(int index, Column column) {
        list.add(index, column);
    }

    /** Adds the column of the id, created through the registry; unknown ids are left out. */
    public void add(int id) {
        Column column = create(id);
        if (column != null) {
            // Only columns added by id get the width; add(Column) leaves widths as they are.
            if (width > 0) {
                column.setWidth(width);
            }
            list.add(column);
        }
    }

    /**
     * The same as add(int).
     */
    public void addId(int id) {
        add(id);
    }

    /**
     * The same as add(int).
     */
    public void addColumn(int id) {
        add(id);
    }

    /** The width the columns added next get. */
    public void setWidth(int width) {
        this.width = width;
    }

    /** Removes and returns the column at the index. */
    public Column remove(int index) {
        // An int argument picks this overload, so remove(8) removes the ninth column, not the
        // column with id 8; an index out of range throws.
        return list.remove(index);
    }

    /** Removes the column; false when it is not held. */
    public boolean remove(Column column) {
        // Removes the first element equal to the column.
        return list.remove(column);
    }

    public boolean contains(Column column) {
        return list.contains(column);
    }

    public Column get(int index) {
        return list.get(index);
    }

    public int size() {
        return list.size();
    }

    @Override
    public java.util.Iterator<Column> iterator() {
        // The iterator is over the live list, so changing the set while iterating can throw
        // ConcurrentModificationException.
        return list.iterator();
    }

    public void clear() {
        list.clear();
    }

    public void removeAllElements() {
        // The same as clear().
        list.clear();
    }

    /** The column at the position; the same as {@link #get(int)}. */
    public Column getColumn(int index) {
        return get(index);
    }
}
