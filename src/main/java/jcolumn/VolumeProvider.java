package jcolumn;

import jclient.OrderEntry;

/**
 * Gives a volume column's text and tooltip.
 */
public interface VolumeProvider {

    Object getValue(OrderEntry entry);

    /**
     * The row is untyped, so an implementation has to check its type before using it.
     */
    String getTooltip(Object row);
}
