package jtable.basic;

/**
 * Paints on a table cell.
 */
public interface CellPainter {
}
