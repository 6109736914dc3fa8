package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import jclient.ApplicationMode;
import jclient.ClientContext;
import jclient.Instrument;
import jclient.NumberFormatter;
import jclient.OrderEntry;
import jclient.TopView;
import jclient.record.KeepAlivePreference;
import jclient.record.MarketDataUnit;
import jclient.record.QuoteRecord;
import jclient.record.QuoteSnapshot;

import jfix.ItemType;

import jtable.basic.IColumn;
import jtable.basic.RowCell;

/**
 * A column of a trading table: its id, header text and tooltip, the layout it is shown in, and how
 * it turns a row into text, a sort value and cell colours. Subclasses override the steps they
 * change; a ticker column shows the value of the first market data unit it lists.
 */
public class Column implements IColumn, Comparable<Column> {

    private int id;
    private int serverId;
    private ValueSource source;
    private ClientContext context;
    private boolean dynamicColorsProhibited;
    private int flags;
    private int preferredWidth;

    /** The layout the column is shown in; the same layout under the names the columns read it by. */
    protected Layout layout;
    protected Layout colorScheme;
    protected Layout defaultRenderer;

    /** The header text and tooltip, under the names the columns set them by. */
    protected String m_title;
    protected String m_name;
    protected String m_label;
    protected String m_tip;
    protected String m_tooltip;
    protected String m_toolTip;
    protected String tooltip;
    protected String footer;
    protected int m_alignment = JLabel.LEFT;
    protected int m_width = 60;
    protected int m_tickDotStyle;
    protected boolean m_colorEnabled = true;

    /** The editors of editable columns. */
    protected jtable.basic.MiscCellEditor cellEditor;
    protected jtable.basic.MiscCellEditor m_cellEditor;
    protected veldaren.JTSCellEditor m_editor;

    /** The column's own header and enabled state, as helpers of the column read them. */
    protected final ColumnInfo yesterdayHelper = new ColumnInfo(this);
    /**
     * Same object as yesterdayHelper; both names refer to one ColumnInfo.
     */
    protected final ColumnInfo m_columnInfo = yesterdayHelper;

    public Column() {
        // The default column has id 0, server id 0 and a new value source.
        this(0, 0, new ValueSource());
    }

    public Column(int id, int serverId, ValueSource source) {
        this.id = id;
        this.serverId = serverId;
        this.source = source;
    }

    public int getId() {
        return id;
    }

    public int getServerId() {
        return serverId;
    }

    public ValueSource getSource() {
        return source;
    }

    @Override
    public int compareTo(Column other) {
        // Columns are ordered by id alone, so two columns with the same id compare as equal.
        return Integer.compare(id, other.id);
    }

    // ---- set up ----

    /**
     * Sets the column up for a layout; the registry calls this once per column it creates. Every
     * set-up step a column may override runs.
     */
    public void configure(ClientContext clientContext, Layout layout, int columnId) {
        // Each step calls setUp, so all three layout fields end up on this layout even when a
        // subclass overrides one step without calling super.
        setUp(clientContext, layout, columnId);
        init(clientContext, layout, columnId);
        drawCell(clientContext, layout, columnId);
        initialize(clientContext, layout, columnId);
        renderCell(clientContext, layout, columnId);
    }

    private void setUp(ClientContext clientContext, Layout layout, int columnId) {
        // The three layout fields are always set together to the same layout.
        this.context = clientContext;
        this.layout = layout;
        this.colorScheme = layout;
        this.defaultRenderer = layout;
    }

    public void init(ClientContext context, Layout layout, int viewId) {
        setUp(context, layout, viewId);
    }

    public void drawCell(ClientContext context, Layout layout, int columnId) {
        setUp(context, layout, columnId);
    }

    public void initialize(ClientContext context, Layout layout, int columnId) {
        setUp(context, layout, columnId);
    }

    public void renderCell(ClientContext context, Layout layout, int columnId) {
        setUp(context, layout, columnId);
    }

    public Layout getLayout() {
        return layout;
    }

    public ClientContext getContext() {
        // Before configure has run, the column falls back to the shared client context.
        return context != null ? context : ClientContext.getInstance();
    }

    public ClientContext context() {
        return getContext();
    }

    public static ClientContext getApplication() {
        return ClientContext.getInstance();
    }

    /** Ticker columns need market data; other columns show in every mode. */
    public ApplicationMode requiredMode() {
        // null means the column needs no particular mode.
        return null;
    }

    // ---- header, tooltip, alignment ----

    /** The column's header text, as the table shows it. */
    @Override
    public String getName() {
        String header = getHeaderText();
        // Without header text, the interface's own default name is used.
        return header != null ? header : IColumn.super.getName();
    }

    /** The column's value for a row of the table. */
    @Override
    public Object getValue(Object row) {
        return row instanceof OrderEntry ? getValue((OrderEntry) row) : null;
    }

    /** The header text under whichever name the column set it. */
    public String getHeaderText() {
        // m_title wins over m_name and m_label; the setters here write only m_title.
        return firstText(m_title, m_name, m_label);
    }

    public String getTitle() {
        return getHeaderText();
    }

    public String getText() {
        return getHeaderText();
    }

    public void setHeaderText(Object text) {
        // null clears the header; any other object is stored as its toString.
        m_title = text == null ? null : text.toString();
    }

    public void setTitle(Object text) {
        setHeaderText(text);
    }

    public void setTitle(String text) {
        setHeaderText(text);
    }

    public void setName(Object text) {
        setHeaderText(text);
    }

    public void setHeaderName(Object text) {
        setHeaderText(text);
    }

    /** The column's tooltip under whichever name the column set it. */
    public String getTooltipText() {
        // m_tip is read first, so if a subclass sets it, it overrides what the setters wrote to
        // m_tooltip.
        return firstText(m_tip, m_tooltip, m_toolTip, tooltip);
    }

    public void setTooltipText(Object text) {
        m_tooltip = text == null ? null : text.toString();
    }

    public void setTooltip(String text) {
        setTooltipText(text);
    }

    public void setTooltip(Object text) {
        setTooltipText(text);
    }

    public void setToolTip(Object text) {
        setTooltipText(text);
    }

    public void setTip(Object text) {
        setTooltipText(text);
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public trader.common.tag.LabelTag getTip() {
        // Wraps the current tooltip text, which may be null.
        return new trader.common.tag.LabelTag(getTooltipText());
    }

    public String getKey() {
        // The key is the id as decimal text, so id 7 gives "7".
        return String.valueOf(id);
    }

    public boolean isEnabled() {
        return true;
    }

    public void setAlignment(int alignment) {
        this.m_alignment = alignment;
    }

    public void setHorizontalAlignment(int alignment) {
        setAlignment(alignment);
    }

    public int getAlignment() {
        return m_alignment;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getFlags() {
        return flags;
    }

    public void setWidth(int width) {
        this.m_width = width;
    }

    public int getWidth() {
        return m_width;
    }

    public void setPreferredWidth(int width) {
        this.preferredWidth = width;
    }

    public int getPreferredWidth() {
        // A preferred width of 0 or less falls back to the width, which is 60 unless it was set.
        return preferredWidth > 0 ? preferredWidth : m_width;
    }

    // ---- values ----

    /** The market data units the column shows: by default those the column registry gives its id. */
    public List<MarketDataUnit> getMarketDataUnits() {
        return Columns.defaultUnits(getId());
    }

    public static List<MarketDataUnit> toUnitList(MarketDataUnit[] units) {
        // The list is unmodifiable but backed by the array, so later writes to the array show
        // through.
        return Collections.unmodifiableList(Arrays.asList(units));
    }

    public static List<MarketDataUnit> getUnits(MarketDataUnit[] units) {
        return toUnitList(units);
    }

    public static List<MarketDataUnit> unitList(MarketDataUnit[] units) {
        return toUnitList(units);
    }

    public static List<MarketDataUnit> toList(MarketDataUnit[] units) {
        return toUnitList(units);
    }

    public static List<MarketDataUnit> listOf(MarketDataUnit[] units) {
        return toUnitList(units);
    }

    public static List<MarketDataUnit> unitsOf(MarketDataUnit[] units) {
        return toUnitList(units);
    }

    public static List<MarketDataUnit> unitsOf(MarketDataUnit unit) {
        return toUnitList(new MarketDataUnit[] {unit});
    }

    public static List<MarketDataUnit> unitsOf(MarketDataUnit first, MarketDataUnit second, MarketDataUnit third) {
        return toUnitList(new MarketDataUnit[] {first, second, third});
    }

    /** The value of the column's first market data unit for the row; Double.MAX_VALUE without one. */
    public double getUnitValue(OrderEntry row) {
        List<MarketDataUnit> units = getMarketDataUnits();
        Instrument instrument = row == null ? null : row.getInstrument();
        // Without units or an instrument the result is MAX_VALUE; only the first unit is read, and
        // any others are ignored.
        if (units.isEmpty() || instrument == null) {
            return Double.MAX_VALUE;
        }
        return instrument.getMarketData().get(units.get(0));
    }

    /** The text a cell shows for the row. */
    public String getCellText(OrderEntry row) {
        String text = getDisplayText(row);
        // Never null: a missing value is shown as empty text.
        return text == null ? "" : text;
    }

    public Object getValue(OrderEntry row) {
        return getValueText(row);
    }

    public Object getCellValue(OrderEntry row) {
        return getValue(row);
    }

    public Object getCellValue(RowCell cell, OrderEntry row) {
        return getCellValue(row);
    }

    public Object getEditValue(OrderEntry row) {
        return getValue(row);
    }

    public Object getValueText(OrderEntry row) {
        return getValueText(row, false, false);
    }

    /** The column's value for the row as text: numbers in the column's format, null for none. */
    protected String getDisplayText(OrderEntry row) {
        Object value = getCellValue(row);
        // Doubles go through the column's format, and any value NumberFormatter rejects gives
        // null; other values use toString.
        if (value instanceof Double) {
            double number = (Double) value;
            return NumberFormatter.isValid(number) ? formatValue(number) : null;
        }
        return value == null ? null : value.toString();
    }

    protected String getValueText(OrderEntry row, boolean log, boolean original) {
        return formatValue(row, true, false);
    }

    /** The value of the column's market data unit, formatted; null while there is none. */
    protected String formatValue(OrderEntry row, boolean isCell, boolean forInput) {
        double value = getUnitValue(row);
        return NumberFormatter.isValid(value) ? formatValue(value) : null;
    }

    /**
     * The text of a price value: the yield text for a yield quote, empty for an invalid value.
     */
    protected String getValueText(OrderEntry row, TopView view, boolean yield, boolean yieldFormat, boolean valid,
            Object format, Object value) {
        double number = getUnitValue(row);
        if (!valid || !NumberFormatter.isValid(number)) {
            return null;
        }
        return formatValue(number);
    }

    public String formatValue(double value) {
        return NumberFormatter.formatPrice(value);
    }

    /** The number the column sorts and measures by; Double.MAX_VALUE for none. */
    public double getNumericValue(OrderEntry row) {
        // Sorting and sort keys both go through this, so overriding it changes both.
        return getUnitValue(row);
    }

    public double getDoubleValue(OrderEntry row) {
        return getNumericValue(row);
    }

    protected double getSortValue(OrderEntry row) {
        return getNumericValue(row);
    }

    public double getSortKey(OrderEntry row, jclient.record.InstrumentLanguage language) {
        return getSortValue(row);
    }

    public boolean hasMarketData(OrderEntry row) {
        // True only with a row, an instrument and at least one market data unit.
        return row != null && row.getInstrument() != null && !getMarketDataUnits().isEmpty();
    }

    public static KeepAlivePreference getKeepAlivePreference(Object row) {
        return KeepAlivePreference.AS_IS;
    }

    public static KeepAlivePreference getKeepAlivePreference(OrderEntry row) {
        return KeepAlivePreference.AS_IS;
    }

    /** The market data record of the row's instrument, or null for a row without one. */
    public static NumberFormatter getFormatter(OrderEntry row) {
        Instrument instrument = row == null ? null : row.getInstrument();
        // A null row, or one without an instrument, gives null instead of a formatter.
        return instrument == null ? null : instrument.getMarketData().getFormatter(getKeepAlivePreference(row));
    }

    public static boolean isQuoted(OrderEntry row) {
        return row != null && row.getInstrument() != null;
    }

    public boolean isApplicable(OrderEntry row) {
        // A null row, or one without an instrument, is never applicable; otherwise the item type
        // decides, and every type passes by default.
        return row != null && row.getInstrument() != null && isApplicable(row.getInstrument().getItemType());
    }

    public boolean isApplicable(ItemType itemType) {
        return true;
    }

    public boolean isAvailable(ItemType itemType) {
        return isApplicable(itemType);
    }

    public boolean isEnabledFor(ItemType itemType) {
        return isApplicable(itemType);
    }

    public boolean isVisibleOn(OrderEntry row, TopView view) {
        // Any non-null row is visible; the view is not consulted here.
        return row != null;
    }

    public boolean isDisplayable(OrderEntry row, TopView view) {
        return isVisibleOn(row, view);
    }

    public static jclient.TopView getSymbol(RowContext context) {
        return TopView.REGULAR;
    }

    // ---- sorting ----

    public Comparator getComparator(jcolumn.sort.SortableModel model) {
        return null;
    }

    // ---- rendering ----

    public TableCellRenderer getCellRenderer(RowCell rowCell) {
        return null;
    }

    public IColumn.CellColoringRule getCellColoringRule(Object value) {
        return IColumn.CellColoringRule.DEFAULT;
    }

    public IColumn.CellColoringRule getColoringRule(Object row) {
        return getCellColoringRule(row);
    }

    public jtable.overline.OverlineDataType getOverlineDataType() {
        return null;
    }

    /**
     * Prepares a cell for the row: the table's renderer calls this after it set the text. Every
     * rendering step a column may override runs.
     */
    public void renderCell(RowCell rowCell, Object row, Component comp, boolean isSelected, boolean isExpanded) {
        prepareRenderer(rowCell, row, comp, isSelected, isExpanded);
    }

    public void prepareRenderer(RowCell rowCell, Object row, Component comp, boolean isSelected, boolean hasFocus) {
        onRender(rowCell, row, comp, isSelected, hasFocus);
    }

    public void onRender(RowCell rowCell, Object row, Component comp, boolean isSelected, boolean hasFocus) {
        // Rows that are not order entries are not coloured at all.
        if (!(row instanceof OrderEntry)) {
            return;
        }
        OrderEntry entry = (OrderEntry) row;
        // The steps run in this order, so a later step's colour overrides an earlier one.
        decorateRenderer(comp, isSelected, entry, row);
        colorCell(entry, isSelected, comp);
        render(entry, isSelected, comp);
        updateForeground(entry, isSelected, comp);
        renderCell(entry, isSelected, comp);
        applyColoring(entry, isSelected, comp);
        Instrument instrument = entry.getInstrument();
        // The snapshot colouring runs last, and only when there is an instrument and a layout.
        if (instrument != null && layout != null) {
            applyColoring(new QuoteSnapshot(getKeepAlivePreference(entry)), comp, instrument, entry.getTopView());
        }
    }

    protected void decorateRenderer(Component render, boolean isSelected, OrderEntry orderEntry, Object value) {
    }

    public void colorCell(OrderEntry row, boolean isSelected, Component comp) {
    }

    public void render(OrderEntry orderEntry, boolean isSelected, Component component) {
    }

    public void updateForeground(OrderEntry entry, boolean isSelected, Component component) {
    }

    public void renderCell(OrderEntry orderEntry, boolean selected, Component cellComponent) {
    }

    public void applyColoring(OrderEntry entry, boolean hasFocus, Component component) {
    }

    public void applyColoring(QuoteSnapshot snapshot, Component comp, Instrument instrument, TopView view) {
        colorComponent(snapshot, comp, instrument, view);
    }

    public void colorComponent(QuoteSnapshot snapshot, Component comp, Instrument instrument, TopView view) {
    }

    public void paintModelCell(QuoteRecord quote, Component comp, Instrument instrument, TopView view) {
    }

    public Color getBackgroundColor() {
        // With no layout there is no background colour, only null.
        return layout == null ? null : Layout.getBackground(layout);
    }

    public Color getSelectionColor() {
        return layout == null ? null : Layout.getSelectionBackground(layout);
    }

    /** Whether the column paints its cells in the layout's highlight colours; plain columns do not. */
    public boolean isHighlighted() {
        return false;
    }

    public boolean isSelectionHighlighted() {
        return false;
    }

    public static void applyBackground(Component component, Color color) {
        // A null colour leaves the component as it is.
        if (color != null) {
            component.setBackground(color);
        }
    }

    public static void applyForeground(Component component, Color color) {
        if (color != null) {
            component.setForeground(color);
        }
    }

    /** Paints the component's text in the colour. */
    public static void applyColor(Component component, Color color) {
        applyForeground(component, color);
    }

    /** Gives the component's font the style (java.awt.Font's PLAIN, BOLD, ITALIC). */
    public static void applyStyle(Component component, int style) {
        if (component.getFont() != null) {
            // Only the style changes; the font's family and size stay as they were.
            component.setFont(component.getFont().deriveFont(style));
        }
    }

    public void setColors(Component component, Color color) {
        applyForeground(component, color);
    }

    /** Paints the component in the layout's own colours. */
    public void applyDefaultColors(Component component) {
        if (layout != null) {
            // Does nothing before a layout is set.
            component.setForeground(Layout.getForeground(layout));
            component.setBackground(Layout.getBackground(layout));
        }
    }

    public void resetColors(Component component) {
        applyDefaultColors(component);
    }

    public void setBackground(Color color) {
        // Writes into the layout, so every column configured with that layout sees the colour.
        if (layout != null) {
            Layout.setBackground(layout, color);
        }
    }

    public void setForeground(Color color) {
        if (layout != null) {
            Layout.setForeground(layout, color);
        }
    }

    public boolean isDynamicColorsProhibited() {
        // All three getter and setter pairs read and write this one flag.
        return dynamicColorsProhibited;
    }

    public void setDynamicColorsProhibited(boolean prohibited) {
        this.dynamicColorsProhibited = prohibited;
    }

    public boolean isProhibitDynamicColors() {
        return dynamicColorsProhibited;
    }

    public void setProhibitDynamicColors(boolean prohibited) {
        this.dynamicColorsProhibited = prohibited;
    }

    public boolean isDynamicColorProhibited() {
        return dynamicColorsProhibited;
    }

    public void setDynamicColorProhibited(boolean prohibited) {
        this.dynamicColorsProhibited = prohibited;
    }

    // ---- tooltips ----

    /** The tooltip of a cell: the column's own cell tooltip, else its header tooltip. */
    public String getToolTipText(RowCell cell, Object value, MouseEvent event) {
        // Goes through three renamed methods to getToolTip; overriding any of them changes the
        // result.
        return getTooltipText(cell, value, event);
    }

    public String getTooltipText(RowCell rowCell, Object row, MouseEvent event) {
        return getTooltip(rowCell, row, event);
    }

    public String getTooltip(RowCell rowCell, Object row, MouseEvent event) {
        return getToolTip(rowCell, row, event);
    }

    public String getToolTip(RowCell rowCell, Object row, MouseEvent event) {
        // If the row gives no tooltip, the header tooltip is used, and that may itself be null.
        String text = row instanceof OrderEntry ? buildTooltip((OrderEntry) row) : null;
        return text != null ? text : getTooltipText();
    }

    protected String buildTooltip(OrderEntry row) {
        return getTooltip(row);
    }

    protected String getTooltip(OrderEntry row) {
        return null;
    }

    // ---- editing and mouse ----

    public boolean isEditable(RowCell rowCell, Object row) {
        return false;
    }

    /** Sets the column's editor up for the row before an edit; the base column leaves it as it is. */
    public void prepareEditor(RowCell rowCell, Object row, java.awt.Component editor, boolean highlight) {
    }

    /** The column's own cell editor, under either name the columns set it; null for none. */
    public jtable.basic.MiscCellEditor getCellEditor() {
        // cellEditor takes precedence; m_cellEditor is used only when cellEditor is null.
        return cellEditor != null ? cellEditor : m_cellEditor;
    }

    public void setValue(RowCell rowCell, Object row, Object value) {
    }

    public void handleMouse(RowCell rowCell, Object row, MouseEvent event) {
        // Every mouse event is passed on as a click, and the base click does nothing.
        handleClick(rowCell, row, event);
    }

    public void handleClick(RowCell rowCell, Object row, MouseEvent event) {
    }

    // ---- chooser ----

    public trader.common.tag.Label getHeaderLabel() {
        // The label reads the header when it is asked, so later header changes show up.
        return this::getHeaderText;
    }

    public feature.selector.ColumnCategory getCategory() {
        return null;
    }

    public feature.selector.SelectorType getSelectorType() {
        return null;
    }

    // ---- volatility ----

    public boolean isIvShown() {
        return false;
    }

    public void applyVolTypeFirst() {
    }

    public void applyVolTypeSecond() {
    }

    private static String firstText(String... texts) {
        // Returns the first non-null text, so an empty string still wins over the texts after it.
        for (String text : texts) {
            if (text != null) {
                return text;
            }
        }
        return null;
    }



    /** The session, which hands out the services of the columns. */
    public static ClientContext getController() {
        return ClientContext.getInstance();
    }

    /** The session's services. */
    public static jclient.Services getServices() {
        // Looked up through the shared context on every call, not stored.
        return ClientContext.getInstance().getServices();
    }

    /** The row's price with the precision given; null when it is not valid. */
    protected String formatPrice(OrderEntry row, TopView view, boolean yield, boolean yieldFormat, boolean valid,
            int precision, Object attributes) {
        double value = getUnitValue(row);
        if (!valid || !NumberFormatter.isValid(value)) {
            return null;
        }
        // Uses the US locale, so the decimal mark is always a dot and there is no grouping;
        // 3.14159 with precision 2 gives "3.14".
        return String.format(java.util.Locale.US, "%." + precision + "f", value);
    }
}
