package qmor.tickdot;

import jtable.basic.CellDecorator;

/**
 * Decorates a cell with the tick dot of its last move at a location of the cell.
 */
public class TickDotDecorator implements CellDecorator {

    private final TickDotLocation location;

    public TickDotDecorator(TickDotLocation location) {
        this.location = location;
    }

    public TickDotLocation getLocation() {
        return location;
    }
}
