package jtable.basic;

import javax.swing.table.TableCellRenderer;

/**
 * Gives the renderer of each cell of a row model's rows.
 */
public interface RowRenderer {

    /**
     * Called per cell, so each cell may get its own renderer.
     */
    TableCellRenderer getCellRenderer(int row, int column);
}
