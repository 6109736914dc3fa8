package jcolumn;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jclient.ClientContext;

/**
 * A named set of columns a table can show: the ids it shows by default, the ones it shows when
 * compact, and the layout made of them through the column registry.
 */
public class ColumnSetDefinition {

    /** The column a set adds when its configuration enables the optional column. */
    public static final int OPTIONAL_COLUMN = 8;
    /** The column every set ends with. */
    public static final int DEFAULT_COLUMN = 99;

    /** The columns of the Time & Sales rows. */
    public static final ColumnSetDefinition TIME_AND_SALES = new ColumnSetDefinition("Time & Sales", false);

    private Layout layout;

    /** The set's layout, made on first use. */
    public synchronized Layout getLayout() {
        // Synchronized, so concurrent first calls share one layout built once; later changes to
        // the set do not rebuild it.
        if (layout == null) {
            layout = createLayout();
        }
        return layout;
    }

    private final String name;
    private final boolean selectable;
    private final ColumnSetConfig config = new ColumnSetConfig();
    private final Map<Integer, Integer> sizes = new LinkedHashMap<>();

    public ColumnSetDefinition() {
        // No name and not selectable.
        this(null, false);
    }

    public ColumnSetDefinition(String name, boolean selectable) {
        this.name = name;
        this.selectable = selectable;
    }

    public String getName() {
        return name;
    }

    public boolean isAvailable() {
        return true;
    }

    public boolean isSelectable() {
        return selectable;
    }

    /** The columns a new layout of the set shows: its default ids. */
    public jtable.basic.ColumnList defaultColumns() {
        jtable.basic.ColumnList list = new jtable.basic.ColumnList();
        int[] ids = getDefaultIds();
        // Subclasses may return null from getDefaultIds; that counts as no ids.
        if (ids != null) {
            for (int id : ids) {
                list.add(id);
            }
        }
        return list;
    }

    /**
     * A layout of the set: the columns the set configures, then its default ids, each created by
     * id through the column registry and set up for the layout.
     */
    public Layout createLayout() {
        Layout layout = new Layout(name);
        Columns columns = new Columns();
        // Configured columns go in before the default ids, so they come first in the layout.
        configure(columns);
        configureExtra(columns);
        int[] ids = getDefaultIds();
        if (ids != null) {
            for (int id : ids) {
                // Unknown ids are left out by Columns.add.
                columns.add(id);
            }
        }
        for (Column column : columns) {
            // A column whose id is already in the layout is skipped, so the earlier one wins. For
            // example, configure adding 8 with default ids {8, 99} gives one 8, then 99.
            if (layout.findColumn(column.getId()) == null) {
                column.configure(ClientContext.getInstance(), layout, column.getId());
                layout.addColumn(column);
            }
        }
        return layout;
    }

    protected int[] getDefaultIds() {
        return new int[0];
    }

    protected int[] getVisibleIds() {
        // Unless overridden, a set shows all its default ids.
        return getDefaultIds();
    }

    public void configure(Columns columns) {
    }

    public void configureExtra(Columns columns) {
    }

    /** The ids of every column the registry can create. */
    public int[] getAllIds() {
        return Columns.registeredIds();
    }

    /** The widths the user gave the set's columns, by id. */
    public Map<Integer, Integer> getSizes() {
        // Returns the live map, so callers' puts change the set's widths directly.
        return sizes;
    }

    /** The ids given, without those the sizes hide (width 0). */
    public int[] toIntArray(Map<Integer, Integer> sizes, Integer[] ids) {
        List<Integer> shown = new ArrayList<>();
        for (Integer id : ids) {
            Integer width = sizes.get(id);
            // An id with no width is kept; a width of 0 or less hides it. For example, sizes {5:0,
            // 6:80} with ids [5, 6, 7] gives [6, 7].
            if (width == null || width > 0) {
                shown.add(id);
            }
        }
        // Copies keep the ids' given order.
        int[] result = new int[shown.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = shown.get(i);
        }
        return result;
    }

    public ColumnSetConfig getConfig() {
        return config;
    }
}
