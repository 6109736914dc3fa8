package veldaren.table.sparse;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jcolumn.Column;

/**
 * A table whose rows each have their own cells and cell widths (see {@link SparseTableModel});
 * painted by {@link SparseTableUI}, whose mouse handling hands Ctrl/Shift clicks bound to
 * hotkeys to the hotkey manager.
 */
public class SparseTable extends JTable {

    private final SparseTableColumnModel sparseColumnModel;
    private boolean horizontallyScrollable;
    private boolean highlightShown;

    public SparseTable(SparseTableModel model, SparseTableColumnModel sparseColumnModel) {
        super(model);
        this.sparseColumnModel = sparseColumnModel;
        // The column model learns its table before the UI is installed, so row renderer lookups
        // from painting find this table.
        sparseColumnModel.setTable(this);
        setUI(new SparseTableUI());
    }

    private SparseTableModel sparseModel() {
        return (SparseTableModel) getModel();
    }

    public SparseTableColumnModel getSparseColumnModel() {
        return sparseColumnModel;
    }

    public boolean isHorizontallyScrollable() {
        return horizontallyScrollable;
    }

    public void setHorizontallyScrollable(boolean horizontallyScrollable) {
        this.horizontallyScrollable = horizontallyScrollable;
    }

    public boolean isHighlightShown() {
        return highlightShown;
    }

    public void setHighlightShown(boolean highlightShown) {
        this.highlightShown = highlightShown;
    }

    /** The left offset of the row's cell. */
    public int getCellOffset(int row, int column) {
        SparseTableModel m = sparseModel();
        // A row or column past the model's end gives 0 instead of an exception.
        return row < m.getRowCount() && column < m.getColumnCount(row) ? m.getCell(row, column).getOffset() : 0;
    }

    /** The gap after the row's cell. */
    public int getColumnGap(int row, int column) {
        // A row or column past the model's end gives a gap of 0.
        SparseTableModel m = sparseModel();
        return row < m.getRowCount() && column < m.getColumnCount(row) ? m.getCell(row, column).getGap() : 0;
    }

    /** The row's cell lying at x, or -1. */
    public int columnAtX(int row, int x) {
        // rowAtPoint returns -1 below the last row. That lands here, and getColumnAt then returns
        // null.
        if (row < 0 || row >= getRowCount()) {
            return -1;
        }
        for (int c = 0; c < sparseModel().getColumnCount(row); c++) {
            Rectangle r = getCellRect(row, c, false);
            // Every cell is shifted by the row's first-cell offset, not its own. With offset 4, a
            // cell at x 60 and width 40 is hit from 64 to 103.
            r.x += getCellOffset(row, 0);
            if (x >= r.x && x < r.x + r.width) {
                return c;
            }
        }
        return -1;
    }

    /** The column of the cell at the point, or null. */
    public Column getColumnAt(Point p) {
        int row = rowAtPoint(p);
        int column = columnAtX(row, p.x);
        // Null when the point is below the last row or outside every cell of its row.
        return column < 0 ? null : sparseModel().getCell(row, column).getColumn();
    }

    /** The row's cell bounds: after the widths, margins and gaps of the cells before it. */
    @Override
    public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
        // y and height come from JTable's own row layout; only x and width are worked out per row.
        Rectangle r = super.getCellRect(row, 0, includeSpacing);
        SparseTableModel m = sparseModel();
        if (row < 0 || row >= m.getRowCount()) {
            return r;
        }
        int margin = getColumnModel().getColumnMargin();
        int x = 0;
        int cells = m.getColumnCount(row);
        // Math.min: a column past the row's end lands right after the last cell, with width 0.
        for (int c = 0; c < Math.min(column, cells); c++) {
            // With widths 50 and 30, a margin of 1 and gaps of 2 and 0, cell 2 starts at 50+1+2 +
            // 30+1+0 = 84.
            x += m.getCell(row, c).getWidth() + margin + m.getCell(row, c).getGap();
        }
        // The row's offset is not added here; columnAtX adds it for hit testing.
        r.x = x;
        r.width = column < cells ? m.getCell(row, column).getWidth() : 0;
        return r;
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        // Renderers come from the column model's row renderer, not the table columns, so cells in
        // the same column index can differ by row.
        return sparseColumnModel.getRenderer().getCellRenderer(row, column);
    }

    /** Lets a subclass wrap or replace a prepared renderer; unchanged by default. */
    public Component decorateRenderer(int row, int column, Component component) {
        return component;
    }
}
