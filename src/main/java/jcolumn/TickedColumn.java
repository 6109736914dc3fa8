package jcolumn;

import generictick.GenericTick;

/**
 * A column that needs generic ticks from the market data server.
 */
public interface TickedColumn {

    /**
     * Each tick listed here is asked for from the server on behalf of this column.
     */
    GenericTick[] getTicks();
}
