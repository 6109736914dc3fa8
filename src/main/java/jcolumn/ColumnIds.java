package jcolumn;

/**
 * Ids of the layout entries that are not data columns.
 */
public final class ColumnIds {

    /**
     * Layout entries with these ids are headers or groups, not data.
     */
    public static final int ROW_HEADER = 0;
    public static final int COLUMN_GROUP = 100;
    public static final int CELL_GROUP = 3001;

    private ColumnIds() {
    }
}
