/*
 * Holds the state a table is drawn from: an ordered list of column objects kept in step with a
 * column-id list, a separate cell list, per-key colors laid over a shared table of defaults,
 * display flags, and runnables that refresh runs. Every color read goes through getColor, whether
 * it comes from an instance getter or a static one that takes a layout, so a key set once is seen
 * by every accessor of that key. Columns are added through addColumn so that position lookups, id
 * lookups and copy see them. copy rebuilds the columns but keeps only the name of everything else.
 */
package jcolumn;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jtable.basic.ColumnList;

/**
 * A table's layout: its columns and cells by id, the colors it is painted with and its display
 * flags. Colors not set yet have the layout's defaults.
 */
public class Layout {

    /**
     * Class-wide defaults by color key, shared by every layout and filled once in the static block
     * below; getColor only reads this map, so one layout's setColor never changes another layout's
     * colors.
     */
    private static final Map<String, Color> DEFAULT_COLORS = new HashMap<>();

    static {
        // A key with no entry here and none set on the layout makes getColor return null.
        DEFAULT_COLORS.put("suspendedForeground", Color.GRAY);
        DEFAULT_COLORS.put("suspendedBackground", new Color(0xE8, 0xE8, 0xE8));
        DEFAULT_COLORS.put("indicativeForeground", new Color(0x99, 0x66, 0x00));
        DEFAULT_COLORS.put("indicativeBackground", Color.WHITE);
        DEFAULT_COLORS.put("rvForeground", new Color(0x66, 0x66, 0x99));
        DEFAULT_COLORS.put("rvBackground", Color.WHITE);
        DEFAULT_COLORS.put("untradableForeground", Color.GRAY);
        DEFAULT_COLORS.put("untradableBackground", Color.WHITE);
        DEFAULT_COLORS.put("risingForeground", new Color(0x00, 0x99, 0x00));
        DEFAULT_COLORS.put("risingBackground", Color.WHITE);
        DEFAULT_COLORS.put("fallingForeground", Color.RED);
        DEFAULT_COLORS.put("fallingBackground", Color.WHITE);
        DEFAULT_COLORS.put("highlightBackground", new Color(0xFF, 0xFF, 0xC0));
        DEFAULT_COLORS.put("positiveSelectedBackground", new Color(0xB0, 0xE0, 0xB0));
        DEFAULT_COLORS.put("negativeSelectedBackground", new Color(0xE0, 0xB0, 0xB0));
        DEFAULT_COLORS.put("positiveBackground", Color.WHITE);
        DEFAULT_COLORS.put("negativeBackground", Color.WHITE);
        DEFAULT_COLORS.put("positiveForeground", new Color(0x00, 0x99, 0x00));
        DEFAULT_COLORS.put("negativeForeground", Color.RED);
        DEFAULT_COLORS.put("highlightSelection", new Color(0xE0, 0xE0, 0x90));
        DEFAULT_COLORS.put("background", Color.WHITE);
        DEFAULT_COLORS.put("foreground", Color.BLACK);
        DEFAULT_COLORS.put("selectionBackground", new Color(0xB8, 0xCF, 0xE5));
        DEFAULT_COLORS.put("selectionForeground", Color.BLACK);
        DEFAULT_COLORS.put("headerBackground", new Color(0xE0, 0xE0, 0xE0));
        DEFAULT_COLORS.put("headerForeground", Color.BLACK);
        DEFAULT_COLORS.put("gridColor", Color.LIGHT_GRAY);
        DEFAULT_COLORS.put("alternateBackground", new Color(0xF5, 0xF5, 0xF5));
        DEFAULT_COLORS.put("groupBackground", new Color(0xDD, 0xDD, 0xEE));
        DEFAULT_COLORS.put("groupForeground", Color.BLACK);
        DEFAULT_COLORS.put("upColor", new Color(0x00, 0x99, 0x00));
        DEFAULT_COLORS.put("downColor", Color.RED);
        DEFAULT_COLORS.put("unchangedColor", Color.BLACK);
        DEFAULT_COLORS.put("bidColor", Color.BLUE);
        DEFAULT_COLORS.put("askColor", Color.RED);
        DEFAULT_COLORS.put("lastColor", Color.BLACK);
        DEFAULT_COLORS.put("highlightColor", new Color(0xFF, 0xFF, 0xC0));
        DEFAULT_COLORS.put("flashUpColor", new Color(0x99, 0xFF, 0x99));
        DEFAULT_COLORS.put("flashDownColor", new Color(0xFF, 0x99, 0x99));
        DEFAULT_COLORS.put("buyColor", Color.BLUE);
        DEFAULT_COLORS.put("sellColor", Color.RED);
        DEFAULT_COLORS.put("positionColor", Color.BLACK);
        DEFAULT_COLORS.put("orderColor", Color.BLACK);
        DEFAULT_COLORS.put("filledColor", new Color(0x00, 0x80, 0x00));
        DEFAULT_COLORS.put("cancelledColor", Color.GRAY);
        DEFAULT_COLORS.put("borderColor", Color.GRAY);
    }

    /**
     * Colors set on this layout, by key; an entry here overrides the default for the same key.
     */
    private final Map<String, Color> colors = new HashMap<>();
    /**
     * Column objects in table order; addColumn appends to this list and to columns together, and
     * getColumnAt, findColumn and copy read only this list.
     */
    private final List<Column> columnObjects = new ArrayList<>();
    /**
     * Handed out as a live list by columns() and getColumns(); a column added to it directly does
     * not reach columnObjects, so getColumnAt, findColumn and copy do not see it.
     */
    private final ColumnList columns = new ColumnList();
    /**
     * Kept apart from columns and never filled by addColumn; copy does not carry it over.
     */
    private final ColumnList cells = new ColumnList();
    /**
     * Runnables that refresh runs in the order they were added.
     */
    private final List<Runnable> refreshListeners = new ArrayList<>();
    private String name;
    /**
     * Starts at 16 and is read through getRowHeight.
     */
    private int rowHeight = 16;
    /**
     * Of the display flags, headerVisible, tooltipsEnabled and flashingEnabled start true; the
     * others start false.
     */
    private boolean gridHidden;
    private boolean alternateRows;
    private boolean headerVisible = true;
    private boolean tooltipsEnabled = true;
    private boolean flashingEnabled = true;
    private boolean showTotals;
    private boolean showCounts;
    private boolean emphasized;
    private boolean striped;
    private boolean compact;
    private boolean readOnly;
    private feature.roe.SpeedSettings speedSettings;
    private feature.roe.SpeedPanelAttributeCollection speedPanelAttributes;

    /**
     * Leaves the name null, so getName and getLayoutId return null until setName is called.
     */
    public Layout() {
    }

    public Layout(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Also changes what getLayoutId returns, since both read this field.
     */
    public void setName(String name) {
        this.name = name;
    }

    /** A color of the layout; the default while it is not set. */
    public Color getColor(String key) {
        // Trace: with nothing set, getColor("gridColor") misses in colors and returns the default.
        // After setColor("gridColor", c) it returns c. setColor(key, null) stores null, which this
        // test treats as unset, so the default comes back.
        Color color = colors.get(key);
        return color != null ? color : DEFAULT_COLORS.get(key);
    }

    /**
     * The key is not checked; a misspelled key is stored but only read back by getColor with the
     * same spelling, never by the named getters.
     */
    public void setColor(String key, Color color) {
        colors.put(key, color);
    }

    /**
     * Each named getter below fixes one key for getColor, so it returns the layout's own color or,
     * while that is unset, the default.
     */
    public Color getSuspendedForeground() {
        return getColor("suspendedForeground");
    }

    public Color getSuspendedBackground() {
        return getColor("suspendedBackground");
    }

    public Color getIndicativeForeground() {
        return getColor("indicativeForeground");
    }

    public Color getIndicativeBackground() {
        return getColor("indicativeBackground");
    }

    public Color getRvForeground() {
        return getColor("rvForeground");
    }

    public Color getRvBackground() {
        return getColor("rvBackground");
    }

    public Color getUntradableForeground() {
        return getColor("untradableForeground");
    }

    public Color getUntradableBackground() {
        return getColor("untradableBackground");
    }

    public Color getRisingForeground() {
        return getColor("risingForeground");
    }

    public Color getRisingBackground() {
        return getColor("risingBackground");
    }

    public Color getFallingForeground() {
        return getColor("fallingForeground");
    }

    public Color getFallingBackground() {
        return getColor("fallingBackground");
    }

    public Color getHighlightBackground() {
        return getColor("highlightBackground");
    }

    public Color getPositiveSelectedBackground() {
        return getColor("positiveSelectedBackground");
    }

    public Color getNegativeSelectedBackground() {
        return getColor("negativeSelectedBackground");
    }

    public Color getPositiveBackground() {
        return getColor("positiveBackground");
    }

    public Color getNegativeBackground() {
        return getColor("negativeBackground");
    }

    public Color getPositiveForeground() {
        return getColor("positiveForeground");
    }

    public Color getNegativeForeground() {
        return getColor("negativeForeground");
    }

    public Color getHighlightSelection() {
        return getColor("highlightSelection");
    }

    /**
     * The static accessors taking a layout read and write the same map as the instance methods, so
     * setBackground(layout, c) and layout.setBackground(c) have the same effect.
     */
    public static Color getBackground(Layout layout) {
        return layout.getColor("background");
    }

    public static void setBackground(Layout layout, Color color) {
        layout.setColor("background", color);
    }

    public static Color getForeground(Layout layout) {
        return layout.getColor("foreground");
    }

    public static void setForeground(Layout layout, Color color) {
        layout.setColor("foreground", color);
    }

    public static Color getSelectionBackground(Layout layout) {
        return layout.getColor("selectionBackground");
    }

    public static void setSelectionBackground(Layout layout, Color color) {
        layout.setColor("selectionBackground", color);
    }

    public static Color getSelectionForeground(Layout layout) {
        return layout.getColor("selectionForeground");
    }

    public static void setSelectionForeground(Layout layout, Color color) {
        layout.setColor("selectionForeground", color);
    }

    public static Color getHeaderBackground(Layout layout) {
        return layout.getColor("headerBackground");
    }

    public static void setHeaderBackground(Layout layout, Color color) {
        layout.setColor("headerBackground", color);
    }

    public static Color getHeaderForeground(Layout layout) {
        return layout.getColor("headerForeground");
    }

    public static void setHeaderForeground(Layout layout, Color color) {
        layout.setColor("headerForeground", color);
    }

    public static Color getGridColor(Layout layout) {
        return layout.getColor("gridColor");
    }

    public static void setGridColor(Layout layout, Color color) {
        layout.setColor("gridColor", color);
    }

    public static Color getAlternateBackground(Layout layout) {
        return layout.getColor("alternateBackground");
    }

    public static void setAlternateBackground(Layout layout, Color color) {
        layout.setColor("alternateBackground", color);
    }

    public static Color getGroupBackground(Layout layout) {
        return layout.getColor("groupBackground");
    }

    public static void setGroupBackground(Layout layout, Color color) {
        layout.setColor("groupBackground", color);
    }

    public static Color getGroupForeground(Layout layout) {
        return layout.getColor("groupForeground");
    }

    public static void setGroupForeground(Layout layout, Color color) {
        layout.setColor("groupForeground", color);
    }

    public static Color getUpColor(Layout layout) {
        return layout.getColor("upColor");
    }

    public static void setUpColor(Layout layout, Color color) {
        layout.setColor("upColor", color);
    }

    public static Color getDownColor(Layout layout) {
        return layout.getColor("downColor");
    }

    public static void setDownColor(Layout layout, Color color) {
        layout.setColor("downColor", color);
    }

    public static Color getUnchangedColor(Layout layout) {
        return layout.getColor("unchangedColor");
    }

    public static void setUnchangedColor(Layout layout, Color color) {
        layout.setColor("unchangedColor", color);
    }

    public static Color getBidColor(Layout layout) {
        return layout.getColor("bidColor");
    }

    public static void setBidColor(Layout layout, Color color) {
        layout.setColor("bidColor", color);
    }

    public static Color getAskColor(Layout layout) {
        return layout.getColor("askColor");
    }

    public static void setAskColor(Layout layout, Color color) {
        layout.setColor("askColor", color);
    }

    public static Color getLastColor(Layout layout) {
        return layout.getColor("lastColor");
    }

    public static void setLastColor(Layout layout, Color color) {
        layout.setColor("lastColor", color);
    }

    public static Color getHighlightColor(Layout layout) {
        return layout.getColor("highlightColor");
    }

    public static void setHighlightColor(Layout layout, Color color) {
        layout.setColor("highlightColor", color);
    }

    public static Color getFlashUpColor(Layout layout) {
        return layout.getColor("flashUpColor");
    }

    public static void setFlashUpColor(Layout layout, Color color) {
        layout.setColor("flashUpColor", color);
    }

    public static Color getFlashDownColor(Layout layout) {
        return layout.getColor("flashDownColor");
    }

    public static void setFlashDownColor(Layout layout, Color color) {
        layout.setColor("flashDownColor", color);
    }

    public static Color getBuyColor(Layout layout) {
        return layout.getColor("buyColor");
    }

    public static void setBuyColor(Layout layout, Color color) {
        layout.setColor("buyColor", color);
    }

    public static Color getSellColor(Layout layout) {
        return layout.getColor("sellColor");
    }

    public static void setSellColor(Layout layout, Color color) {
        layout.setColor("sellColor", color);
    }

    public static Color getPositionColor(Layout layout) {
        return layout.getColor("positionColor");
    }

    public static void setPositionColor(Layout layout, Color color) {
        layout.setColor("positionColor", color);
    }

    public static Color getOrderColor(Layout layout) {
        return layout.getColor("orderColor");
    }

    public static void setOrderColor(Layout layout, Color color) {
        layout.setColor("orderColor", color);
    }

    public static Color getFilledColor(Layout layout) {
        return layout.getColor("filledColor");
    }

    public static void setFilledColor(Layout layout, Color color) {
        layout.setColor("filledColor", color);
    }

    public static Color getCancelledColor(Layout layout) {
        return layout.getColor("cancelledColor");
    }

    public static void setCancelledColor(Layout layout, Color color) {
        layout.setColor("cancelledColor", color);
    }

    public static Color getBorderColor(Layout layout) {
        return layout.getColor("borderColor");
    }

    public static void setBorderColor(Layout layout, Color color) {
        layout.setColor("borderColor", color);
    }

    /**
     * Instance forms of some static setters; each writes the same key as its static twin.
     */
    public void setBackground(Color color) {
        setColor("background", color);
    }

    public void setForeground(Color color) {
        setColor("foreground", color);
    }

    public void setBorderColor(Color color) {
        setColor("borderColor", color);
    }

    public void setHighlightColor(Color color) {
        setColor("highlightColor", color);
    }

    public static int getRowHeight(Layout layout) {
        return layout.rowHeight;
    }

    /**
     * The static flag accessors read and write the layout's fields directly; the instance
     * setHeaderVisible further down writes the same headerVisible field.
     */
    public static boolean isGridHidden(Layout layout) {
        return layout.gridHidden;
    }

    public static void setGridHidden(Layout layout, boolean hidden) {
        layout.gridHidden = hidden;
    }

    public static boolean isAlternateRows(Layout layout) {
        return layout.alternateRows;
    }

    public static void setAlternateRows(Layout layout, boolean alternate) {
        layout.alternateRows = alternate;
    }

    public static boolean isHeaderVisible(Layout layout) {
        return layout.headerVisible;
    }

    public static void setHeaderVisible(Layout layout, boolean visible) {
        layout.headerVisible = visible;
    }

    public static boolean isTooltipsEnabled(Layout layout) {
        return layout.tooltipsEnabled;
    }

    public static void setTooltipsEnabled(Layout layout, boolean enabled) {
        layout.tooltipsEnabled = enabled;
    }

    public static boolean isFlashingEnabled(Layout layout) {
        return layout.flashingEnabled;
    }

    public static void setFlashingEnabled(Layout layout, boolean enabled) {
        layout.flashingEnabled = enabled;
    }

    /**
     * Returns whatever setSpeedSettings last stored, or null before its first call.
     */
    public static feature.roe.SpeedSettings getSpeedSettings(Layout layout) {
        return layout.speedSettings;
    }

    public static feature.roe.SpeedPanelAttributeCollection getSpeedPanelAttributes(Layout layout) {
        return layout.speedPanelAttributes;
    }

    public void setSpeedSettings(feature.roe.SpeedSettings speedSettings) {
        this.speedSettings = speedSettings;
    }

    /** The ids of the layout's columns, in their order. */
    private transient ColumnSetDefinition definition;
    private transient jclient.ClientContext context;

    /** The column set the layout was made from (a new plain one when none was given). */
    public ColumnSetDefinition definition() {
        // Created on the first call and kept, so later calls return the same object and changes
        // made to it persist; after setDefinition(null), the next call creates a new one.
        if (definition == null) {
            definition = new ColumnSetDefinition();
        }
        return definition;
    }

    public void setDefinition(ColumnSetDefinition definition) {
        this.definition = definition;
    }

    public void setContext(jclient.ClientContext context) {
        this.context = context;
    }

    /**
     * Both return the same live list, not a copy; a column added to it directly is missed by the
     * column lookups, which read columnObjects.
     */
    public ColumnList columns() {
        return getColumns();
    }

    public ColumnList getColumns() {
        return columns;
    }

    /**
     * These tick colors and styles are fields of their own, not keys of the color map, so
     * setColor("upColor", ...) and setUpColor do not change what getUpTickColor returns.
     */
    private Color upTickColor = new Color(0, 150, 0);
    private Color downTickColor = Color.RED;
    /**
     * Font.PLAIN is the AWT style constant with neither bold nor italic set.
     */
    private int upTickStyle = java.awt.Font.PLAIN;
    private int downTickStyle = java.awt.Font.PLAIN;

    /** The colour of a value that went up. */
    public Color getUpTickColor() {
        return upTickColor;
    }

    public Color getDownTickColor() {
        return downTickColor;
    }

    /** The font style of a value that went up. */
    public int getUpTickStyle() {
        return upTickStyle;
    }

    public int getDownTickStyle() {
        return downTickStyle;
    }

    /** The ids of the layout's cells (the columns of its compact rows). */
    public ColumnList getCells() {
        // Returns the live list, so changes made through it stay in this layout.
        return cells;
    }

    /** Adds a column the layout shows; it and its id go into the layout's columns. */
    public void addColumn(Column column) {
        // Both lists get the same column at the end, which keeps them in the same order as long as
        // columns is not changed elsewhere.
        columnObjects.add(column);
        columns.add(column);
    }

    /**
     * Returns the live list; adding to it directly skips columns, and the two lists then no longer
     * match.
     */
    public List<Column> getColumnObjects() {
        return columnObjects;
    }

    /** The column at the position in the table, or null. */
    public Column getColumnAt(int index) {
        // An index out of range gives null instead of an exception: with three columns, indexes 0
        // to 2 return columns, and -1 or 3 return null.
        return index >= 0 && index < columnObjects.size() ? columnObjects.get(index) : null;
    }

    /** The column of the id, or null. */
    public Column getColumn(int id) {
        // Same result as findColumn, which it calls.
        return findColumn(id);
    }

    /** The column with the id, or null. */
    public Column findColumn(int id) {
        // Linear scan in table order, so with duplicate ids the first column added wins; an id
        // that is not found returns null.
        for (Column column : columnObjects) {
            if (column.getId() == id) {
                return column;
            }
        }
        return null;
    }

    /** Called when the layout changed and its tables must repaint. */
    public void addRefreshListener(Runnable listener) {
        // Duplicates are not checked, so the same runnable added twice runs twice on each refresh.
        refreshListeners.add(listener);
    }

    public void refresh() {
        // Runs on the caller's thread in the order of adding. A listener that throws stops the
        // ones after it, and a listener that adds another listener during the loop makes the
        // ArrayList iterator throw ConcurrentModificationException.
        for (Runnable listener : refreshListeners) {
            listener.run();
        }
    }

    public boolean isShowTotals() {
        return showTotals;
    }

    public void setShowTotals(boolean showTotals) {
        this.showTotals = showTotals;
    }

    public boolean isShowCounts() {
        return showCounts;
    }

    public void setShowCounts(boolean showCounts) {
        this.showCounts = showCounts;
    }

    public void setEmphasized(boolean emphasized) {
        this.emphasized = emphasized;
    }

    public void setStriped(boolean striped) {
        this.striped = striped;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public boolean isCompact() {
        return compact;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /** The id the layout is stored under: its name. */
    public String getLayoutId() {
        // Null for a layout made with the no-argument constructor and not yet named.
        return name;
    }

    public void setHeaderBackground(Color color) {
        setColor("headerBackground", color);
    }

    public void setHeaderForeground(Color color) {
        setColor("headerForeground", color);
    }

    /**
     * Writes the same field as the static setHeaderVisible(layout, visible).
     */
    public void setHeaderVisible(boolean visible) {
        this.headerVisible = visible;
    }

    /**
     * Starts false and only setPredefined changes it; copy does not carry it, so a copy of a
     * predefined layout is not predefined.
     */
    private boolean predefined;

    /** A predefined layout comes with the program (the user can't delete it). */
    public boolean isPredefined() {
        return predefined;
    }

    public void setPredefined(boolean predefined) {
        this.predefined = predefined;
    }

    /** A copy of the layout: its name and a copy of each of its columns with its width. */
    public Layout copy() {
        // The copy starts from the name alone: colors, flags, cells, refresh listeners, definition
        // and the predefined mark all take their starting values in it.
        Layout copy = new Layout(name);
        for (Column column : columnObjects) {
            // A fresh column comes from Columns.create for the id; when that returns null, one is
            // built from the old column's id, server id and source, so every column appears in the
            // copy in the same order.
            Column c = Columns.create(column.getId());
            if (c == null) {
                c = new Column(column.getId(), column.getServerId(), column.getSource());
            }
            // The width is the only setting carried from the old column onto the new one.
            c.setWidth(column.getWidth());
            // Added to both lists directly, as addColumn would, which keeps the copy's two lists
            // in step.
            copy.columnObjects.add(c);
            copy.columns.add(c);
        }
        return copy;
    }

    /** The layout's style: its colours and flags, read and written through the layout. */
    public jtable.layout.LayoutStyle getStyle() {
        // Each call asks LayoutColorDelegate.of for the style of this layout.
        return LayoutColorDelegate.of(this);
    }
}
