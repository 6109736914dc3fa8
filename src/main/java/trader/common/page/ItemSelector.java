package trader.common.page;

import jclient.OrderEntry;

/**
 * A list of page rows that takes only the entry classes it accepts.
 */
interface ItemSelector {

    /**
     * Adds the entry unless already present; returns an index.
     */
    int addUnique(OrderEntry entry);

    int addUniqueAt(int index, OrderEntry entry);

    boolean accepts(Class<? extends OrderEntry> entryClass);
}
