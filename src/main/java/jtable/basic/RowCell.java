package jtable.basic;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * A table's model: its rows, of type T, and its columns.
 */
public class RowCell<T> extends AbstractTableModel {

    private final ColumnList columns;
    @SuppressWarnings("unchecked")
    private final List<T> rows = (List<T>) createRows();
    /**
     * Null means columns come from the ColumnList.
     */
    private BasicLayout layout;

    public RowCell() {
        this(new ColumnList());
    }

    public RowCell(ColumnList columns) {
        this.columns = columns;
    }

    /** A model whose columns are the layout's. */
    public RowCell(BasicLayout layout) {
        // An empty ColumnList is still made, though the layout decides the columns.
        this(new ColumnList());
        this.layout = layout;
    }

    /** Makes the list the rows are kept in. */
    protected RowList createRows() {
        return new RowList();
    }

    public BasicLayout getLayout() {
        return layout;
    }

    public void setLayout(BasicLayout layout) {
        this.layout = layout;
        // Fired so the table rebuilds its columns from the new layout.
        fireTableStructureChanged();
    }

    /** The column shown at the model column index; null when there is none. */
    public IColumn columnAt(int column, int row) {
        // A layout wins over the column list; the row is not consulted.
        if (layout != null) {
            return layout.columnAt(column);
        }
        // Indexes over all columns, hidden ones included.
        return column >= 0 && column < columns.size() ? columns.get(column) : null;
    }

    /** Whether the index is a row of the model. */
    public boolean isValid(int index) {
        return index >= 0 && index < getRowCount();
    }

    /** Adjusts a rendered cell; the base model leaves it as it is. */
    public void customizeCell(javax.swing.JTable table, java.awt.Component cell, int row, int column,
            boolean focused, boolean selected) {
    }

    public void customize(javax.swing.JTable table, java.awt.Component cell) {
    }

    public ColumnList getColumns() {
        return columns;
    }

    public List<T> getRows() {
        return rows;
    }

    public void addRow(T row) {
        // Fires no table event; the caller must tell the table.
        rows.add(row);
    }

    public void clearRows() {
        // Fires no table event either.
        rows.clear();
    }

    /**
     * The row object at the index, or null when there is none.
     */
    public T getRowObject(int index) {
        return index >= 0 && index < rows.size() ? rows.get(index) : null;
    }

    public boolean isPercentMode() {
        return false;
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        // Must agree with columnAt, which reads the same source.
        return layout != null ? layout.size() : columns.size();
    }

    @Override
    public String getColumnName(int column) {
        IColumn col = columnAt(column, -1);
        // Without a column the default spreadsheet names are used.
        return col != null ? col.getName() : super.getColumnName(column);
    }

    /** The column's value for the row; the row object when the model has no such column. */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        T row = getRowObject(rowIndex);
        IColumn col = columnAt(columnIndex, rowIndex);
        // Out-of-range rows give a null row to the column; with no column the row object itself is
        // returned.
        return col != null ? col.getValue(row) : row;
    }
}
