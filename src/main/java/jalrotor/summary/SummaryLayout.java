/*
 * Builds, once at class load, a fixed catalogue of account-summary columns and keeps the column
 * layout of one summary table in step with it. The static block passes each column group to
 * addColumns, which maps every distinct tag to one id and one shared ValueSource and appends one
 * wrapper per distinct tag to columnWrappers. A tag that several groups produce gets only one more
 * group key on its existing source. Instances hold SummaryColumn entries: the constructors and
 * pruneUnsupportedColumns resolve tags against these tables, and update rebuilds the columns from
 * a stored Layout that carries this layout's id. Both update and fireLayoutChanged then notify the
 * optional listener.
 */
package jalrotor.summary;

import feature.configure.panels.custom.monitored_panels.ColumnLayoutPanel;
import feature.configure.panels.custom.monitored_panels.IdGenerator;

import jalrotor.AccountFields;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

import jclient.ClientContext;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;
import jcolumn.LocalizedKey;
import jcolumn.ValueSource;

import jtable.row.JtsTableLayout;

import jutils.StringUtils;

public class SummaryLayout extends JtsTableLayout implements Observer {

    /**
     * Identifies this layout; getLayoutId returns it and update ignores any stored Layout whose id
     * differs.
     */
    private static final String LAYOUT_ID = "SUMMARY_LAYOUT";
    /**
     * Tag of the drill-down column; addColumns keeps its wrapper, and pruneUnsupportedColumns and
     * setDrillDownEnabled place this column at index 0.
     */
    static final String DRILL_DOWN_TAG = "Drill_Down";
    static final String ACCOUNT_TAG = "Account";

    // top level group columns
    private static final String SECURITIES_BALANCES_TAG = "Securities_Balances";
    private static final String CURRENT_SECURITIES_MARGIN_TAG = "Current_Securities_Margin";
    private static final String OVERNIGHT_SECURITIES_MARGIN_TAG = "Overnight_Securities_Margin";

    private static final String COMMODITIES_BALANCES_TAG = "Commodities_Balances";
    private static final String CURRENT_COMMODITIES_MARGIN_TAG = "Current_Commodities_Margin";
    private static final String OVERNIGHT_COMMODITIES_MARGIN_TAG = "Overnight_Commodities_Margin";

    private static final String F_SEGMENT_BALANCES_TAG = "F_Segment_Balances";
    private static final String CURRENT_F_SEGMENT_MARGIN_TAG = "Current_F_Segment_Margin";
    private static final String OVERNIGHT_F_SEGMENT_MARGIN_TAG = "Overnight_F_Segment_Margin";

    private static final String TOTAL_BALANCES_TAG = "Total_Balances";
    private static final String CURRENT_TOTAL_MARGIN_TAG = "Current_Total_Margin";
    private static final String OVERNIGHT_TOTAL_MARGIN_TAG = "Overnight_Total_Margin";

    // sub level columns
    private static final String[] ACCOUNT_COLUMNS =
            {DRILL_DOWN_TAG, ACCOUNT_TAG};

    /**
     * Balance names shared by the four balance groups, each adding its own postfix, so
     * "NetLiquidation" yields "NetLiquidation-S", "NetLiquidation-C", "NetLiquidation-F" and plain
     * "NetLiquidation" for the totals group.
     */
    private static final String[] BALANCE_COLUMNS = {
        "NetLiquidation", "EquityWithLoanValue", "PreviousDayEquityWithLoanValue",
        "RegTMargin", "RegTEquity", "SMA", "BuyingPower", "GrossPositionValue",
        "TotalCashValue", "SettledCash", "AccruedCash", "AvailableFunds", "Leverage"
    };

    /**
     * "AvailableFunds" is also in BALANCE_COLUMNS, so with the same postfix both groups produce
     * one tag, such as "AvailableFunds-S", and addColumns adds the margin group as a second key on
     * that tag's single source.
     */
    private static final String[] CURRENT_MARGIN_COLUMNS =
            {"InitMarginReq", "MaintMarginReq", "AvailableFunds", "ExcessLiquidity"};

    /**
     * Overnight margin names, also the targets of the "LookAhead" fallback in resolveColumnId.
     */
    private static final String[] OVERNIGHT_MARGIN_COLUMNS =
            {"FullInitMarginReq", "FullMaintMarginReq", "FullAvailableFunds", "FullExcessLiquidity"};

    /**
     * Columns of createDefault, drill-down first; "NetLiquidation-S" comes from the securities
     * balances group, "NetLiquidation-C" from commodities, and "NetLiquidation" and "BuyingPower"
     * from the totals group, which has no postfix. A tag here that the static block never produces
     * would be dropped by the constructor.
     */
    private static final String[] DEFAULT_COLUMNS = {
        DRILL_DOWN_TAG, ACCOUNT_TAG,
        "NetLiquidation-S", "NetLiquidation-C", "NetLiquidation", "BuyingPower",};

    /**
     * Reverse of idByTag; columnForId turns a stored column id back into a tag through it.
     */
    private static final Hashtable<Integer, String> tagById = new Hashtable<Integer, String>();


    /**
     * Tag to column id, filled only by addColumns; resolveColumnId looks tags up here, and a
     * missing entry means the tag is unsupported.
     */
    private static final Hashtable<String, Integer> idByTag = new Hashtable<String, Integer>();


    /**
     * One ValueSource per column id, handed to every SummaryColumn resolved to that id in any
     * layout instance.
     */
    private static final Hashtable<Integer, ValueSource> columnsById =
            new Hashtable<Integer, ValueSource>();


    // seed of the column id generator
    private static final int MAX_COLUMN_ID = 32767;

    /**
     * Column wrappers of all summary columns, offered to the column layout panel.
     */
    public static final Columns columnWrappers = new Columns();

    // wrapper of the drill-down column, set once in addColumns
    private static ColumnLayoutPanel.ColumnWrapper drillDownWrapper;

    static {
        final int accountCount =
                AccountFields.SECURITIES.length + AccountFields.COMMODITIES.length
                        + AccountFields.F_SEGMENT.length + AccountFields.TOTALS.length;
        // Column ids, wrapper numbers and group-key ids come from three separate generators, so
        // the same number can occur in more than one of them.
        IdGenerator colId = new IdGenerator(MAX_COLUMN_ID);

        IdGenerator wrapperId = new IdGenerator();
        IdGenerator idGen = new IdGenerator(1000);

        // The call order fixes the order of ids and of columnWrappers. Account columns come first,
        // so the drill-down wrapper sits at index 0.
        addColumns(new LocalizedKey(idGen.next(), ACCOUNT_TAG), ACCOUNT_COLUMNS, "",
                colId, wrapperId);

        // Securities groups use the "-S" postfix, commodities "-C", F segment "-F" and totals
        // none, so each balance or margin name becomes four distinct tags.
        addColumns(new LocalizedKey(idGen.next(), SECURITIES_BALANCES_TAG),
                BALANCE_COLUMNS, "-S", colId, wrapperId);
        addColumns(new LocalizedKey(idGen.next(), CURRENT_SECURITIES_MARGIN_TAG),
                CURRENT_MARGIN_COLUMNS, "-S", colId, wrapperId);
        addColumns(new LocalizedKey(idGen.next(), OVERNIGHT_SECURITIES_MARGIN_TAG),
                OVERNIGHT_MARGIN_COLUMNS, "-S", colId, wrapperId);

        addColumns(new LocalizedKey(idGen.next(), COMMODITIES_BALANCES_TAG),
                BALANCE_COLUMNS, "-C", colId, wrapperId);
        addColumns(new LocalizedKey(idGen.next(), CURRENT_COMMODITIES_MARGIN_TAG),
                CURRENT_MARGIN_COLUMNS, "-C", colId, wrapperId);
        addColumns(new LocalizedKey(idGen.next(), OVERNIGHT_COMMODITIES_MARGIN_TAG),
                OVERNIGHT_MARGIN_COLUMNS, "-C", colId, wrapperId);

        addColumns(new LocalizedKey(idGen.next(), F_SEGMENT_BALANCES_TAG),
                BALANCE_COLUMNS, "-F", colId, wrapperId);
        addColumns(new LocalizedKey(idGen.next(), CURRENT_F_SEGMENT_MARGIN_TAG),
                CURRENT_MARGIN_COLUMNS, "-F", colId, wrapperId);
        addColumns(new LocalizedKey(idGen.next(), OVERNIGHT_F_SEGMENT_MARGIN_TAG),
                OVERNIGHT_MARGIN_COLUMNS, "-F", colId, wrapperId);

        // Totals and the account group both use an empty postfix; their names differ, so no tag of
        // one matches a tag of the other.
        addColumns(new LocalizedKey(idGen.next(), TOTAL_BALANCES_TAG),
                BALANCE_COLUMNS, "", colId, wrapperId);
        addColumns(new LocalizedKey(idGen.next(), CURRENT_TOTAL_MARGIN_TAG),
                CURRENT_MARGIN_COLUMNS, "", colId, wrapperId);
        addColumns(new LocalizedKey(idGen.next(), OVERNIGHT_TOTAL_MARGIN_TAG),
                OVERNIGHT_MARGIN_COLUMNS, "", colId, wrapperId);
    }

    /**
     * For each name, appends postfix to form the tag. An unseen tag gets a new id from colId,
     * entries in tagById, idByTag and columnsById, a SummaryColumn holding a new source keyed by
     * group, and a wrapper appended to columnWrappers. A tag already seen only gets group added to
     * its existing source, so no second id, column or wrapper is made.
     */
    private static final void addColumns(LocalizedKey group, String[] columns, String postfix,
            IdGenerator colId, IdGenerator wrapperId) {
        for (int j = 0; j < columns.length; j++) {
            String tag = columns[j] + postfix;
            Integer id;
            ValueSource source;
            // Repeat tag, such as "AvailableFunds-S" from both the securities balances and current
            // securities margin groups: reuse its id and source.
            if (idByTag.containsKey(tag)) {
                id = idByTag.get(tag);
                source = columnsById.get(id);
                source.addKey(group);
            } else {
                id = new Integer(colId.next());
                tagById.put(id, tag);
                idByTag.put(tag, id);
                source = new ValueSource();
                columnsById.put(id, source);
                SummaryColumn column = new SummaryColumn(tag);
                column.setId(id.intValue());
                column.setValueSource(source);
                column.getValueSource().addKey(group);
                ColumnLayoutPanel.ColumnWrapper wrapper =
                        new ColumnLayoutPanel.ColumnWrapper(column, wrapperId.next());
                // Remembers the drill-down wrapper so setDrillDownEnabled can take it out of
                // columnWrappers and put it back.
                if (DRILL_DOWN_TAG.equals(tag)) {
                    drillDownWrapper = wrapper;
                }
                columnWrappers.add(wrapper);
            }
        }
    }



    @Override
    public String getLayoutId() {

        return LAYOUT_ID;
    }

    /**
     * Optional; while it is null, update and fireLayoutChanged notify no one.
     */
    private SummaryLayoutListener m_listener;
    /**
     * Drill-down column taken out by setDrillDownEnabled(false), kept so that enabling again
     * restores the same instance.
     */
    private SummaryColumn m_drillDownCol;

    /** 
     * Set a listener to receive column change events
     * @param list observes column change events
     */
    public void setListener(SummaryLayoutListener list) {
        m_listener = list;
    }

    /** Create an empty layout */
    public SummaryLayout() {

    }

    /**
     * Create a layout with the given column tags 
     *
     */
    public SummaryLayout(String[] colTags) {

        // Keeps the given order; an unknown tag is skipped after resolveColumnId logs a warning,
        // so the layout can end up with fewer columns than tags, or none.
        for (int i = 0; i < colTags.length; i++) {
            SummaryColumn col = new SummaryColumn(colTags[i]);
            if (resolveColumnId(col)) {
                add(col); // adds only recognized columns
            }
        }
    }

    /** Returns a list of column tags */
    public ArrayList<String> getColumnTags() {
        int cols = size();

        ArrayList<String> colTags = new ArrayList<String>();
        for (int i = 0; i < cols; i++) {
            SummaryColumn column = (SummaryColumn) get(i);
            colTags.add(column.getTag());
        }

        // "$LEDGER" is appended after all column tags and has no column here, so the list can be
        // one longer than size().
        if (ClientContext.getInstance().isLedgerEnabled()) {
            colTags.add("$LEDGER");
        }

        return colTags;
    }

    /**
     * Puts the drill-down column first and removes columns whose tags have no column id.
     */
    public void pruneUnsupportedColumns() {

        // An empty layout gets no drill-down column. The inserted drill-down column is not
        // resolved here; the loop below resolves it like every other column.
        if (size() > 0) {
            final SummaryColumn colA = (SummaryColumn) get(0);
            if (!colA.isDrillDown()) {
                add(0, new SummaryColumn(DRILL_DOWN_TAG));
            }
        }
        // The iterator's remove lets columns be dropped while walking; resolveColumnId also sets
        // the id and shared source and calls init on each column it keeps.
        Iterator it = this.iterator();
        while (it.hasNext()) {
            SummaryColumn col = (SummaryColumn) it.next();
            if (!resolveColumnId(col)) {
                it.remove();
            }
        }
    }

    @Override
    public void update(Observable oservable, Object colLayout) {
        Layout stored = (Layout) colLayout;

        if (!SummaryLayout.LAYOUT_ID.equals(stored.getLayoutId())) {
            // ignore changes to other layouts
            return;
        }

        Iterable<Column> cols = stored.getColumns();

        // Rebuilds from scratch: each stored id is mapped back to a fresh SummaryColumn in stored
        // order, and ids missing from tagById are logged and left out.
        clear();
        Iterator it = cols.iterator();
        while (it.hasNext()) {
            Column col = (Column) it.next();
            // create a column for each key
            SummaryColumn column = columnForId(col.getId());
            if (column != null) {
                add(column);
            } else {
                StringUtils.error("Error: Key not found for ColId=" + col.getId());
            }


        }

        // The listener is told only after every column is in place.
        if (m_listener == null) {
            return;
        }
        m_listener.layoutChanged();

    }

    /**
     * Requires at least one column in the layout. Disabling saves the first column and its
     * wrapper. Enabling puts back the drill-down column and its wrapper, both at the front.
     */
    public void setDrillDownEnabled(boolean enabled) {
        // columnAt(0) needs a non-empty layout. A first column that is not the drill-down means
        // drill-down is already off, so disabling then does nothing, and enabling does nothing
        // when it is already first.
        SummaryColumn firstCol = (SummaryColumn) columnAt(0);
        boolean isActive =
                firstCol.isDrillDown();

        if (!enabled && isActive) {
            m_drillDownCol =
                    firstCol;
            // The shared drill-down wrapper is removed only if still present in columnWrappers.
            columnWrappers.remove(drillDownWrapper);
            remove(0);
        } else if (enabled && !isActive) {
            // Enabling with no saved column builds and resolves a new drill-down column; after a
            // disable, the saved one is reused.
            if (m_drillDownCol == null) {
                m_drillDownCol = new SummaryColumn(DRILL_DOWN_TAG);
                resolveColumnId(m_drillDownCol);
            }
            add(0, m_drillDownCol);
            // columnWrappers is static and shared by all instances, so another layout may already
            // have restored the wrapper; the check stops it from appearing twice.
            if (!columnWrappers.contains(drillDownWrapper)) {
                columnWrappers.add(0, drillDownWrapper);
            }
        }
    }

    /** Returns a SummaryColumn for the given column id, or null if the id is unknown */
    private SummaryColumn columnForId(int colId) {
        // Example: the id made for "BuyingPower" maps back to that tag, and the new column is
        // resolved to the same id and shared source.
        Integer id = new Integer(colId);
        String tag = tagById.get(id);
        if (tag != null) {
            SummaryColumn column = new SummaryColumn(tag);
            resolveColumnId(column);
            return column;
        }
        return null;
    }

    /** Resolve the column id for the given SummaryColumn */
    private boolean resolveColumnId(SummaryColumn column) {
        // Returns true after setting the id and shared source and calling init; on false the
        // column is left unchanged apart from the logged warning.
        Integer id = idByTag.get(column.getTag());
        if (id == null) {
            String tag = column.getTag();
            // a LookAhead tag falls back to its Full counterpart
            if (tag != null && tag.startsWith("LookAhead")) {
                // Example: "LookAheadInitMarginReq-S" becomes "FullInitMarginReq-S", which the
                // overnight securities margin group produces; the column's tag is rewritten only
                // when that lookup succeeds, so getColumnTags then reports the Full tag.
                tag = "Full" + tag.substring("LookAhead".length());
                id = idByTag.get(tag);
                if (id != null) {

                    column.setTag(tag);
                }
            }
        }
        if (id != null) {
            column.setId(id.intValue());
            column.setValueSource((ValueSource)
                    columnsById.get(id));
            column.init();
            return true;
        } else {

            StringUtils.warning("Column tag=" + column.getTag() + " has no ColId assigned");
        }
        return false;
    }

    @Override
    public void fireLayoutChanged() {
        // Runs the base notification first, then the optional listener.
        super.fireLayoutChanged();

        if (m_listener == null) {
            return;
        }
        m_listener.layoutChanged();
    }

    /**
     * Columns in DEFAULT_COLUMNS order, each resolved through the constructor.
     */
    public static SummaryLayout createDefault() {
        return new SummaryLayout(DEFAULT_COLUMNS);
    }

    @Override
    public String getBundleName() {
        // The bundle name is the package name, "jalrotor.summary".
        return getClass().getPackage().getName();
    }


}
