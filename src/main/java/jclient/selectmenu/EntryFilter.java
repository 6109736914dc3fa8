package jclient.selectmenu;

import jfix.LabelFactory;
import jfix.OrderData;

/**
 * Decides which contracts and orders an entry applies to.
 */
interface EntryFilter {

    /**
     * Contracts and orders are tested separately for the same entry.
     */
    boolean matchesContract(LabelFactory descriptor);

    boolean matchesOrder(OrderData order);
}
