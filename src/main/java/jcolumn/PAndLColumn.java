package jcolumn;

import jclient.OrderEntry;

/**
 * A column that shows a P&L amount for a row.
 */
public interface PAndLColumn {

    /**
     * Implemented by columns that show a P&L amount; the column decides how the figure is reached.
     */
    double getPAndL(OrderEntry row);
}
