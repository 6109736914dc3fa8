package jcolumn;

import jclient.OrderEntry;

/**
 * Gives a column's cell value and tooltip for it.
 */
public interface CellValueProvider {

    Object getValue(OrderEntry entry);

    /**
     * Takes any row object, whereas getValue needs an order entry.
     */
    String getToolTip(Object row);
}
