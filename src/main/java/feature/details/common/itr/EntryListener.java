package feature.details.common.itr;

import feature.details.order.SelectorEntry;

/**
 * Told when an entry of an order's model changes.
 */
public interface EntryListener {

    /**
     * The key of the entry that selects the order's contract.
     */
    String BASE_SELECTOR = "BASE_SELECTOR";

    /**
     * Compare the entry's key with BASE_SELECTOR to tell a contract change.
     */
    void onEntryChanged(SelectorEntry entry);
}
