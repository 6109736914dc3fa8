package jtable.basic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import jcolumn.Column;

/**
 * A table's columns, in their order, with the ids of the columns its layout lists and of those
 * hidden.
 */
public class ColumnList implements Iterable<Column> {

    private final List<IColumn> columnList = new ArrayList<>();
    /**
     * Insertion-ordered and duplicate-free; ids may be listed with no column behind them.
     */
    private final Set<Integer> ids = new LinkedHashSet<>();
    /**
     * Hiding is by id, so one hidden id hides every column carrying it.
     */
    private final Set<Integer> hidden = new LinkedHashSet<>();
    private final List<Integer> sortOrder = new ArrayList<>();

    public void add(IColumn column) {
        columnList.add(column);
        // A second column with the same id is still added to the list, but its id is listed once.
        ids.add(column.getId());
    }

    /** Lists a column id. */
    public void add(int id) {
        ids.add(id);
        // Listing an id unhides it; add(IColumn) does not.
        hidden.remove(id);
    }

    public boolean contains(int id) {
        return ids.contains(id);
    }

    /** Takes the id, and the column with that id, out of the list. */
    public void remove(int id) {
        // The id stays in hidden, so a column later added with it comes back hidden.
        ids.remove(id);
        // Drops every column with that id, not only the first.
        columnList.removeIf(column -> column.getId() == id);
    }

    /** Keeps the id but hides its column. */
    public void hide(int id) {
        hidden.add(id);
    }

    public boolean isHidden(int id) {
        return hidden.contains(id);
    }

    public void clear() {
        columnList.clear();
        ids.clear();
        hidden.clear();
        sortOrder.clear();
    }

    public int size() {
        // Counts hidden columns too.
        return columnList.size();
    }

    public IColumn get(int index) {
        return columnList.get(index);
    }

    /** The column at the position, or null when it is not a column of the column registry. */
    public Column getColumnAt(int index) {
        IColumn column = index >= 0 && index < columnList.size() ? columnList.get(index) : null;
        // Null both past the ends and for columns that are not Column.
        return column instanceof Column ? (Column) column : null;
    }

    /** The column indexes the rows are sorted by, first one first. */
    public List<Integer> getSortOrder() {
        // The live list: callers change the sort order through it.
        return sortOrder;
    }

    @Override
    public Iterator<Column> iterator() {
        // Iterates a fresh copy holding only Column instances, so removing through the iterator
        // leaves this list as it was.
        List<Column> columns = new ArrayList<>();
        for (IColumn column : columnList) {
            if (column instanceof Column) {
                columns.add((Column) column);
            }
        }
        return columns.iterator();
    }

    /** The columns shown: all but the hidden ones, in their order. */
    public List<IColumn> getVisibleColumns() {
        List<IColumn> visible = new ArrayList<>();
        for (IColumn column : columnList) {
            // Columns without an id all share -1, so hiding -1 hides all of them.
            if (!hidden.contains(column.getId())) {
                visible.add(column);
            }
        }
        return visible;
    }
}
