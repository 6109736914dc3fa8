package qmor.tickdot;

import java.awt.Component;

import javax.swing.JComponent;

import jtable.basic.CellDecorator;
import jtable.basic.CellPainter;

/**
 * Marks a price cell with the tick dot of the last move: up, down or none.
 */
public class TickDotPainter implements CellDecorator, CellPainter {

    /** The client property a cell keeps its tick direction in: 1 up, -1 down, 0 none. */
    public static final String TICK_DIRECTION = "tickDirection";

    private final TickDotLocation location;

    public TickDotPainter() {
        this(TickDotLocation.RIGHT);
    }

    public TickDotPainter(TickDotLocation location) {
        this.location = location;
    }

    public TickDotLocation getLocation() {
        return location;
    }

    /** Marks the cell with the direction of the last move. */
    public static void mark(Component component, int direction) {
        if (component instanceof JComponent) {
            ((JComponent) component).putClientProperty(TICK_DIRECTION, Integer.signum(direction));
        }
    }
}
