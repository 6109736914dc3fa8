package veldaren.table.sparse;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jtable.basic.Renderers;
import jtable.basic.RowRenderer;

/**
 * Gives each sparse table cell its own renderer, or the fallback renderer.
 */
public class SparseRowManager implements RowRenderer {

    private final SparseTableColumnModel model;
    private final TableCellRenderer fallback;

    /**
     * @param fallback the renderer of cells without one; the default renderer when null
     */
    public SparseRowManager(SparseTableColumnModel model, TableCellRenderer fallback) {
        this.model = model;
        // A null fallback is replaced here once, so passing null means the default renderer.
        this.fallback = fallback == null ? Renderers.DEFAULT_RENDERER : fallback;
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        JTable table = model.getTable();
        // With no table set yet, or a model of another kind, every cell gets the fallback.
        if (table != null && table.getModel() instanceof SparseTableModel) {
            SparseTableModel cells = (SparseTableModel) table.getModel();
            // The column check covers short rows: a row of 2 cells asked for column 3 gets the
            // fallback instead of an IndexOutOfBoundsException.
            if (column < cells.getColumnCount(row) && cells.getCell(row, column).getRenderer() != null) {
                return cells.getCell(row, column).getRenderer();
            }
        }
        return fallback;
    }
}
