package jcolumn;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * The tooltip of the part of a cell the mouse is over: that part's own tooltip.
 */
public class CellTooltip {

    private final MouseEvent event;
    private final CellContainer cell;
    private final Rectangle visible;

    public CellTooltip(MouseEvent event, CellContainer cell, Rectangle visible) {
        this.event = event;
        this.cell = cell;
        this.visible = visible;
    }

    /** The tooltip of the part under the mouse; null when there is none or the point is not shown. */
    public String resolve() {
        // A point outside the visible rectangle gives no tooltip; a null rectangle sets no such
        // limit.
        if (event == null || cell == null || (visible != null && !visible.contains(event.getPoint()))) {
            return null;
        }
        Point point = event.getPoint();
        for (Component part : cell.getComponents()) {
            // The first part whose bounds hold the point and that is a JComponent wins; other
            // parts are passed over.
            if (part.getBounds().contains(point) && part instanceof JComponent) {
                return ((JComponent) part).getToolTipText();
            }
        }
        return null;
    }
}
