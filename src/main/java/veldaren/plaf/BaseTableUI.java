package veldaren.plaf;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.plaf.basic.BasicTableUI;

/**
 * Table look that can frame the selected cell with a highlight.
 */
public class BaseTableUI extends BasicTableUI {

    /** Paints the highlight of a cell. */
    public interface HighlightPainter {

        void paintHighlight(Graphics2D g, Point cell, Rectangle bounds);
    }

    private HighlightPainter highlightPainter = (g, cell, bounds) -> {
        g.setColor(Color.ORANGE);
        // The frame lies one pixel outside the cell on every side: drawRect's outline spans
        // width+1, from x-1 to x+width.
        g.drawRect(bounds.x - 1, bounds.y - 1, bounds.width + 1, bounds.height + 1);
    };

    /** The selected cell as (column, row), or null when none is. */
    protected Point getSelectedCell() {
        int row = table.getSelectedRow();
        int column = table.getSelectedColumn();
        // x is the column and y the row, the reverse of JTable's row-first order; either index at
        // -1 means no selection.
        return row < 0 || column < 0 ? null : new Point(column, row);
    }

    /** The bounds of the selected cell, or null. */
    protected Rectangle getSelectedCellRect() {
        Point p = getSelectedCell();
        // With includeSpacing true the bounds cover the intercell spacing as well.
        return p == null ? null : table.getCellRect(p.y, p.x, true);
    }

    public HighlightPainter getHighlightPainter() {
        return highlightPainter;
    }

    public void setHighlightPainter(HighlightPainter highlightPainter) {
        this.highlightPainter = highlightPainter;
    }
}
