package jcolumn;

import jclient.ClientContext;

/**
 * A named set of columns a page's tables show: the ids it shows by default and their widths. Its
 * layouts are made of columns the column registry creates by id.
 */
public class BaseColumnSet {

    private final String name;
    private final int[] defaultIds;
    private final int[] widths;

    public BaseColumnSet() {
        this(null, new int[0], new int[0]);
    }

    /**
     * @param widths the widths of the default columns, in their order; a missing width keeps the
     *            column's own
     */
    public BaseColumnSet(String name, int[] defaultIds, int[] widths) {
        this.name = name;
        // Both arrays are cloned, so later changes by the caller do not reach the set; null
        // becomes empty.
        this.defaultIds = defaultIds == null ? new int[0] : defaultIds.clone();
        this.widths = widths == null ? new int[0] : widths.clone();
    }

    public String getName() {
        return name;
    }

    public void configure(Columns columns) {
    }

    public void configureExtra(Columns columns) {
    }

    /** A layout of the set: its own columns and defaults, as the set configures them. */
    public Layout createLayout() {
        Columns columns = ownColumns();
        configure(columns);
        return layoutOf(columns);
    }

    private Columns ownColumns() {
        Columns columns = new Columns();
        addDefaultColumns(columns);
        // The default ids are added after anything addDefaultColumns put in.
        for (int id : defaultIds) {
            columns.add(id);
        }
        return columns;
    }

    private Layout layoutOf(Columns columns) {
        Layout layout = new Layout(name);
        for (Column column : columns) {
            // A column whose id is already in the layout is skipped, so with a duplicate id the
            // first column stays.
            if (layout.findColumn(column.getId()) == null) {
                // Each column is configured once, against the new layout, before it is added.
                column.configure(ClientContext.getInstance(), layout, column.getId());
                layout.addColumn(column);
            }
        }
        // Widths pair with default ids by position, and the shorter array bounds the loop: 3 ids
        // and 2 widths set only the first two columns.
        for (int i = 0; i < defaultIds.length && i < widths.length; i++) {
            Column column = layout.findColumn(defaultIds[i]);
            // A width of 0 or less, or a default id that is not in the layout, keeps the column's
            // own width.
            if (column != null && widths[i] > 0) {
                column.setWidth(widths[i]);
            }
        }
        return layout;
    }

    /** The layout of the set's summary rows: its default columns as its extra configuration leaves them. */
    public Layout createSummaryLayout() {
        Columns columns = ownColumns();
        // Same own columns as createLayout, but configureExtra runs in place of configure.
        configureExtra(columns);
        return layoutOf(columns);
    }

    /** The layout of the set's header rows. */
    public Layout buildHeaderLayout() {
        return createLayout();
    }

    public Layout buildLayout() {
        return createLayout();
    }

    /** Whether the set shows the column of the id by default. */
    public boolean isBitSet(int id) {
        // Linear scan over the default ids; an empty set shows nothing by default.
        for (int defaultId : defaultIds) {
            if (defaultId == id) {
                return true;
            }
        }
        return false;
    }

    /** Adds the columns the set offers in the column chooser: its own. */
    public void addColumns(Columns availableColumns) {
        // Adds the default ids in their order; any duplicates are handed on as they are.
        for (int id : defaultIds) {
            availableColumns.add(id);
        }
    }

    public void addAvailableColumns(Columns availableColumns) {
        addColumns(availableColumns);
    }

    /** Adds the columns every layout of the set starts with besides its own: none. */
    public void addDefaultColumns(Columns columns) {
    }

    public boolean isSortable() {
        return true;
    }

    public boolean isEditable() {
        return false;
    }

    public boolean isHidden() {
        return false;
    }

    public boolean isFlagged() {
        return false;
    }
}
