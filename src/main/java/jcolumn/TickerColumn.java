/*
 * Base class for table columns that are shown only in the financial-data mode. These columns read
 * their values from order rows and cannot be edited. Subclasses supply the cell text through
 * getValueText, and getValue simply returns it. getMetric turns rows that have no instrument into
 * a Double.MAX_VALUE sentinel, which applyColors then skips. getComparator builds a single
 * comparator the first time it is called and reuses it. The static helpers pick out position rows,
 * resolve keep-alive preferences and get number formatters from the row's instrument or display
 * instrument.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Comparator;

import jclient.ApplicationMode;
import jclient.ClientContext;
import jclient.Instrument;
import jclient.NumberFormatter;
import jclient.OrderEntry;
import jclient.PositionEntry;
import jclient.SelectableRow;
import jclient.TopView;
import jclient.TradingTable;
import jclient.record.KeepAlivePreference;
import jclient.record.RecordData;

import jcolumn.sort.MetricSortable;
import jcolumn.sort.MultiKeySortable;
import jcolumn.sort.SortableColumn;
import jcolumn.sort.SortableModel;

import jtable.basic.IRowsMetrics;
import jtable.basic.RowCell;
import jtable.basic.TextUtils;

import jutils.StringUtils;

import mivalia.DontObfuscate;

import scanner.sidecar.vehicle.MetricFormatter;

/**
 * Ticker column is a type of column that should be displayed only in the financial data application mode.
 */
public abstract class TickerColumn extends Column implements SortableColumn, DontObfuscate {
    protected static final SortHelper sortHelper = new SortHelper();
    /**
     * Built lazily by getComparator and then reused. It is transient, so it is rebuilt on first
     * use after deserialization.
     */
    private transient Comparator comparator;
    /**
     * Cache for getMetricIndicatorTitle; it stays null while the header text is null.
     */
    private transient String metricTitle;

    @Override
    public ApplicationMode requiredMode() {
        return ApplicationMode.FINANCIAL_DATA;
    }

    protected static final feature.evrule.EventRule defaultRule() {
        return getApplication().getEventRules().getDefaultRule();
    }

    public TickerColumn(int uid, int width, LocalizedKey id) {
        super(uid, width, new ValueSource(id));
    }

    public TickerColumn(int uid, int width, LocalizedKey[] keys) {
        super(uid, width, new ValueSource(keys));
    }

    @Override
    public void configure(ClientContext clientContext, Layout layout, int columnId) {
        // The columnId argument is not passed on; the column's own getId() is used instead.
        super.configure(clientContext, layout, getId());
    }

    @Override
    public Color getBackgroundColor() {
        if (isHighlighted()) {
            return colorScheme.getHighlightBackground();
        } else {
            return super.getBackgroundColor();
        }
    }

    @Override
    public Color getSelectionColor() {
        if (isSelectionHighlighted()) {
            return colorScheme.getHighlightSelection();
        } else {
            return super.getSelectionColor();
        }
    }

    public jclient.record.QuoteRecord resolveRecord(final OrderEntry orderEntry, final NumberFormatter numberFormatter) {
        return numberFormatter.resolve(orderEntry.getTopView());
    }

    /**
     * Returns null for rows that are not PositionEntry or whose instrument is missing. Otherwise
     * it gets a formatter for the row's record data (null when the row is not a RecordData) and
     * passes it to the overridable resolveRecord.
     */
    public jclient.record.QuoteRecord getRecord(final OrderEntry orderEntry) {
        jclient.record.QuoteRecord record = null;
        final boolean positionRow = isPositionRow(orderEntry);
        if (positionRow) {
            // Columns marked DynamicColorable read the display instrument, and all others read the
            // plain instrument.
            final Instrument instrument = (this instanceof DynamicColorable) ? orderEntry.getDisplayInstrument() : orderEntry.getInstrument();
            if (!Instrument.isMissing(instrument)) {
                final NumberFormatter numberFormatter = instrument.getMarketData().formatterForRecord(toRecordData(orderEntry));
                record = this.resolveRecord(orderEntry, numberFormatter);
            }
        }
        return record;
    }

    @Override
    public boolean isEditable(final RowCell rowCell, final Object o) {
        return false;
    }

    @Override
    public Comparator getComparator(final SortableModel sortableModel) {
        // The first call fixes the comparator for the column's lifetime. MetricSortable takes
        // precedence over GroupedColumn, and a MetricSortable that is also MultiKeySortable gets
        // the composite comparator. The sortableModel argument plays no part in the choice.
        if (comparator == null) {

            if (this instanceof MetricSortable) {
                final boolean isPreviewSortColumn = ((MetricSortable) this).isPreviewSort() || ((MetricSortable) this).isPreviewOnlySort();
                comparator = (this instanceof MultiKeySortable) ? new CompositeMetricComparator(this, isPreviewSortColumn, null) : new MetricComparator(this, isPreviewSortColumn);
            } else if (this instanceof GroupedColumn) {
                comparator = new GroupedComparator(this);
            } else {
                comparator = new ValueComparator(this);
            }
        }
        return comparator;
    }

    @Override
    public void setValue(final RowCell rowCell, final Object o, final Object o2) {
    }

    /**
     * Does nothing when either value is the Double.MAX_VALUE sentinel from getMetric, or when the
     * two values are equal. Positive colors are used when n2 is below n, so n=10, n2=8 gives
     * positive, while n=10, n2=12 gives negative. The flag b picks only the selected-row
     * background variants.
     */
    protected static void applyColors(final Component component, final Layout layout, final double n, final double n2, final boolean b) {
        if (n == Double.MAX_VALUE || n2 == Double.MAX_VALUE || n2 == n) {
            return;
        }
        boolean b2;
        if (n2 > n) {
            b2 = false;
        } else {
            b2 = (n2 < n);
        }
        if (b) {
            applyBackground(component, b2 ? layout.getPositiveSelectedBackground() : layout.getNegativeSelectedBackground());
        } else {
            applyBackground(component, b2 ? layout.getPositiveBackground() : layout.getNegativeBackground());
        }
        applyForeground(component, b2 ? layout.getPositiveForeground() : layout.getNegativeForeground());
    }

    @Override
    public void handleMouse(final RowCell rowCell, final Object o, final MouseEvent mouseEvent) {
        if (!(o instanceof SelectableRow)) {
            return;
        }
        // Only SelectableRow values lead to a selection, and rowCell must be a TradingTable or the
        // cast throws.
        final SelectableRow row = (SelectableRow) o;
        ((TradingTable) rowCell).select(row);
    }

    public final double getMetric(final OrderEntry orderEntry) {
        if (orderEntry == null || Instrument.isMissing(orderEntry.getInstrument())) {
            // Double.MAX_VALUE means "no value", so a null entry or a missing instrument never
            // reaches computeMetric.
            return Double.MAX_VALUE;
        }
        return this.computeMetric(orderEntry);
    }

    protected double computeMetric(final OrderEntry orderEntry) {
        // Columns that are not MetricSortable also return Double.MAX_VALUE. MetricSortable columns
        // are asked for a value with a TimeWindow built from the current time and 30000.
        return (this instanceof MetricSortable) ? ((MetricSortable) this).metricValue(orderEntry, new jclient.record.TimeWindow(System.currentTimeMillis(), 30000)) : Double.MAX_VALUE;
    }

    public String getMetricIndicatorTitle() {
        // Derives the title from the header text: converts it to plain text, cuts it to its first
        // three characters and upper-cases it, so a header of Close becomes CLO. A null header
        // returns null and is derived again on the next call.
        if (this.metricTitle == null) {
            if (StringUtils.isDebug()) {
                StringUtils.debug("No custom metric indicator title defined, consider getMetricIndicatorTitle() override for " + this.getId() + " column");
            }
            final String headerText = this.getHeaderText();
            if (headerText == null) {
                return null;
            }
            String substring = TextUtils.toPlainText(this.getHeaderText());
            if (substring.length() > 3) {
                substring = substring.substring(0, 3);
            }
            this.metricTitle = substring.toUpperCase();
        }
        return this.metricTitle;
    }

    public IRowsMetrics.MetricRange getMetricRange() {
        return IRowsMetrics.MetricRange.NUMERIC;
    }

    public String formatValue(final double n) {
        return MetricFormatter.format(this, n);
    }

    public Object getValue(final OrderEntry orderEntry) {
        return this.getValueText(orderEntry);
    }

    protected static boolean isPositionRow(final OrderEntry orderEntry) {
        return orderEntry instanceof PositionEntry;
    }

    private static RecordData toRecordData(final Object o) {
        // Returns null for anything that is not a RecordData, including null.
        return (o instanceof RecordData) ? ((RecordData) o) : null;
    }

    public static KeepAlivePreference resolvePreference(final Object o) {
        final RecordData record = toRecordData(o);
        return KeepAlivePreference.resolve(record);
    }

    protected static boolean isVisible(final OrderEntry orderEntry, final TopView topView) {
        // The caller must pass a PositionEntry, or the cast throws.
        return ((PositionEntry) orderEntry).isVisible(topView);
    }

    protected static NumberFormatter getOrderSource(final OrderEntry orderEntry) {
        // Accepts a null entry. It returns null unless the row is a position row with an
        // instrument present; otherwise it returns a formatter for the row's keep-alive
        // preference.
        final Instrument instrument = (orderEntry == null) ? null : orderEntry.getInstrument();
        final boolean positionRow = isPositionRow(orderEntry);
        if (positionRow && !Instrument.isMissing(instrument)) {
            return instrument.getMarketData().formatterForPreference(resolvePreference(orderEntry));
        }
        return null;
    }

    protected static NumberFormatter getLastSource(final OrderEntry orderEntry) {
        // Like getOrderSource, but it reads the display instrument, and the entry must not be null
        // because it is dereferenced first.
        final Instrument lc = orderEntry.getDisplayInstrument();
        final boolean positionRow = isPositionRow(orderEntry);
        if (positionRow && !Instrument.isMissing(lc)) {
            return lc.getMarketData().formatterForPreference(resolvePreference(orderEntry));
        }
        return null;
    }
}
