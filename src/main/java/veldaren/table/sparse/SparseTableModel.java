/*
 * Stores each row as its own list of cells, so rows may differ in length. getColumnCount() reports
 * the longest row, and getValueAt gives null beyond a shorter row's end. Every change fires a full
 * data-changed event.
 */
package veldaren.table.sparse;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

import jcolumn.Column;

/**
 * Rows of cells where each row has its own number of cells, each cell its own width.
 */
public class SparseTableModel extends AbstractTableModel {

    /** One cell: its value, width, column, left offset, gap after it and its own renderer. */
    public static class Cell {

        private final Object value;
        private final int width;
        private final Column column;
        /**
         * Offset, gap and renderer start at zero, zero and null, and are set afterwards through
         * the chaining methods, e.g. new Cell(v, 40, col).withGap(3).
         */
        private int offset;
        private int gap;
        private TableCellRenderer renderer;

        public Cell(Object value, int width, Column column) {
            this.value = value;
            this.width = width;
            this.column = column;
        }

        public Object getValue() {
            return value;
        }

        public int getWidth() {
            return width;
        }

        public Column getColumn() {
            return column;
        }

        public int getOffset() {
            return offset;
        }

        public Cell withOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public int getGap() {
            return gap;
        }

        public Cell withGap(int gap) {
            this.gap = gap;
            return this;
        }

        public TableCellRenderer getRenderer() {
            return renderer;
        }

        public Cell withRenderer(CustomRenderer renderer) {
            this.renderer = renderer;
            return this;
        }
    }

    private final List<List<Cell>> rows = new ArrayList<List<Cell>>();

    public void addRow(List<Cell> cells) {
        // Copies the list, so later changes to the caller's list leave the row alone; the Cell
        // objects themselves are shared.
        rows.add(new ArrayList<Cell>(cells));
        fireTableDataChanged();
    }

    public void clear() {
        rows.clear();
        fireTableDataChanged();
    }

    public int getColumnCount(int row) {
        // Unlike getValueAt, an index beyond the rows or the row's cells throws
        // IndexOutOfBoundsException from the list.
        return rows.get(row).size();
    }

    public Cell getCell(int row, int column) {
        return rows.get(row).get(column);
    }

    /** The width of the widest row: its cells' widths and gaps. */
    public int getTotalColumnWidth() {
        int max = 0;
        for (List<Cell> row : rows) {
            int width = 0;
            for (Cell cell : row) {
                // Example: cells (offset 0, width 50, gap 4) and (offset 2, width 30, gap 0) give
                // 54 + 32 = 86; an empty model gives 0.
                width += cell.getOffset() + cell.getWidth() + cell.getGap();
            }
            max = Math.max(max, width);
        }
        return max;
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    /** The most cells any row has. */
    @Override
    public int getColumnCount() {
        int max = 0;
        for (List<Cell> row : rows) {
            // Rows of 3, 5 and 2 cells give 5; with no rows the count is 0.
            max = Math.max(max, row.size());
        }
        return max;
    }

    @Override
    public Object getValueAt(int row, int column) {
        List<Cell> cells = rows.get(row);
        return column < cells.size() ? cells.get(column).getValue() : null;
    }
}
