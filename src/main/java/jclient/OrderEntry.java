package jclient;

import jfix.FixOrderState;

import jtable.jtsrow.Row;

/**
 * A row of an orders table: the order it shows and the row's own data and flags.
 */
public class OrderEntry implements Row {

    /**
     * The order may be null; every getter that reads it checks for that first.
     */
    private final Order order;
    private Object data;
    private boolean disabled;
    private boolean hidden;

    public OrderEntry(Order order) {
        this.order = order;
        // Data starts as the order itself, so getData returns the order (null for a row without
        // one) until setData replaces it.
        this.data = order;
    }

    public Order getOrder() {
        return order;
    }

    /** The account the row belongs to: its order's; null for rows of no account. */
    public jalrotor.def.AccountSpec getAccountSpec() {
        return order == null ? null : order.getAccount();
    }

    /**
     * The data the row shows; null while it has none.
     */
    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Brings the row's flags up to date with its order.
     */
    public void update() {
        // Only disabled follows the order's lock; hidden is never touched here, and a row without
        // an order keeps whatever setDisabled stored.
        if (order != null) {
            disabled = order.isLocked();
        }
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public FixOrderState getStatus() {
        // A row without an order reports N rather than null.
        return order == null ? FixOrderState.N : order.getState();
    }

    /** The instrument the row shows: its order's. */
    public Instrument getInstrument() {
        return order == null ? null : order.getInstrument();
    }

    /** The row type of a group row (the rows of its group follow it). */
    public static final int GROUP_ROW = 8;

    public static boolean isGroupEntry(OrderEntry entry) {
        // Null-safe. Since getRowType here always returns 0, only an override returning GROUP_ROW
        // makes this true.
        return entry != null && entry.getRowType() == GROUP_ROW;
    }

    /** The kind of row: 0 for a plain row, GROUP_ROW for a group row. */
    public int getRowType() {
        return 0;
    }

    public jclient.TopView getTopView() {
        return TopView.REGULAR;
    }

    /** True for the row of an order attached to another (a profit taker, stop loss or hedge). */
    public boolean isAttachedOrder() {
        // Needs a parent order; a row without an order is never attached.
        return order != null && order.getParent() != null;
    }

    private jclient.TableView view;

    /** The view the row is shown in; null while it is shown in none. */
    public jclient.TableView getView() {
        return view;
    }

    public void setView(jclient.TableView view) {
        this.view = view;
    }

    /** The row's contract: its instrument. */
    public Instrument getContract() {
        return getInstrument();
    }

    /** The instrument whose quotes the row shows: its own. */
    public Instrument getQuoteInstrument() {
        return getInstrument();
    }

    public jclient.Instrument getDisplayInstrument() {
        return getInstrument();
    }

    public Instrument getItem() {
        return getInstrument();
    }

    /** True for a row of a past day; rows show the live day. */
    public boolean isHistorical() {
        // Always false for this class.
        return false;
    }

    /** The reference of the row's contract: its instrument. */
    public Instrument getContractRef() {
        return getInstrument();
    }

    private jtable.row.RowState rowState;
    private jtable.row.RowSorting rowSorting;

    /** The row's state in its table; null while it is shown in none. */
    public jtable.row.RowState getRowState() {
        return rowState;
    }

    public void setRowState(jtable.row.RowState rowState) {
        this.rowState = rowState;
    }

    public Instrument findInstrument() {
        return getInstrument();
    }

    /** The instrument the option model prices for the row: the row's own. */
    public Instrument getModelInstrument() {
        return getInstrument();
    }

    /** The rows of the row's table in their shown order; null while it is shown in none. */
    public jtable.row.RowSorting getRowSorting() {
        return rowSorting;
    }

    public void setRowSorting(jtable.row.RowSorting rowSorting) {
        this.rowSorting = rowSorting;
    }

    /** The currency of the row's instrument. */
    public String getCurrency() {
        // Null when the row has no instrument.
        return getInstrument() == null ? null : getInstrument().getCurrency();
    }

    /** The view the row shows the instrument in; every instrument in the regular view. */
    public jclient.TopView getTopViewFor(Object instrument) {
        // The argument is ignored; the answer is the row's own top view.
        return getTopView();
    }

    /** The view the row shows the instrument in: the row's table view. */
    public jclient.TableView getView(Instrument instrument) {
        // The instrument is ignored.
        return getView();
    }

    /** The value of a field of the row, by the column's key; a plain row has none. */
    public Object getFieldValue(Object key) {
        // Always null here, for every key.
        return null;
    }

    private jtable.row.RowModel rowModel;

    /** The model of the table the row is shown in; null while it is shown in none. */
    public jtable.row.RowModel getRowModel() {
        return rowModel;
    }

    public void setRowModel(jtable.row.RowModel rowModel) {
        this.rowModel = rowModel;
    }

    /**
     * Both flags start false and the chart type 0; nothing here sets them except the enable,
     * disable and set methods.
     */
    private boolean optionEnabled;
    private boolean ticksEnabled;
    private int chartType;

    /** Marks the row as a primary (option) row of its table. */
    public void enableOption() {
        optionEnabled = true;
    }

    public void disableOption() {
        optionEnabled = false;
    }

    public boolean isOptionEnabled() {
        return optionEnabled;
    }

    /** Marks the row as asking for the generic ticks of its tick columns. */
    public void enableTicks() {
        ticksEnabled = true;
    }

    public void disableTicks() {
        ticksEnabled = false;
    }

    public boolean isTicksEnabled() {
        return ticksEnabled;
    }

    /** The chart type hotkeys of the row's clicks use. */
    public int getChartType() {
        return chartType;
    }

    public void setChartType(int chartType) {
        this.chartType = chartType;
    }
}
