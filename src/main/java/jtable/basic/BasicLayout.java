package jtable.basic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A table's columns in display order; gives the table's column model.
 */
public class BasicLayout implements Iterable<IColumn> {
    /**
     * List order is both display order and the model index each column gets.
     */
    private final List<IColumn> columns = new ArrayList<>();

    public void add(IColumn column) {
        columns.add(column);
    }

    /**
     * Inserting shifts later columns up by one index.
     */
    public void add(int index, IColumn column) {
        columns.add(index, column);
    }

    public IColumn remove(int index) {
        return columns.remove(index);
    }

    public IColumn get(int index) {
        return columns.get(index);
    }

    public int size() {
        return columns.size();
    }

    public void clear() {
        columns.clear();
    }

    @Override
    public Iterator<IColumn> iterator() {
        return columns.iterator();
    }

    /**
     * Same as get: throws past either end, unlike columnAt.
     */
    public IColumn getColumn(int index) {
        return get(index);
    }

    /** The column at the index; null past the end. */
    public IColumn columnAt(int index) {
        // Also null for a negative index.
        return index >= 0 && index < size() ? get(index) : null;
    }

    /** A column model with one column per layout column, headed by the column's name. */
    public TableColumnModel getTableColumns() {
        DefaultTableColumnModel model = new DefaultTableColumnModel();
        for (int i = 0; i < size(); i++) {
            // Column i reads model column i; the model is a snapshot, so later layout changes need
            // a new one.
            TableColumn column = new TableColumn(i);
            column.setHeaderValue(get(i).getName());
            model.addColumn(column);
        }
        return model;
    }
}
