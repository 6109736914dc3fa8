package veldaren.table.sparse;

import javax.swing.table.TableCellRenderer;

/**
 * A renderer a sparse table cell brings with it.
 */
public interface CustomRenderer extends TableCellRenderer {
}
