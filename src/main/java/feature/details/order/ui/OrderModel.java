package feature.details.order.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.details.common.itr.EntryListener;
import feature.details.order.SelectorEntry;

import jclient.Order;

/**
 * An order as the order details panels edit it: the order and its entries (contract selector,
 * conditions...), with the listeners told when an entry changes.
 */
public class OrderModel {

    /**
     * The entries of an order model.
     */
    public static class Entries extends ArrayList<SelectorEntry> {

        /**
         * The entry of the key, or null.
         */
        public SelectorEntry find(String key) {
            // Linear scan; if keys repeat, the first entry with an equal key wins.
            for (SelectorEntry e : this) {
                if (e.getKey().equals(key)) {
                    return e;
                }
            }
            return null;
        }
    }

    private final Order order;
    private final Entries entries = new Entries();
    /**
     * Copy-on-write, so a listener may add or remove listeners while fireEntryChanged loops; that
     * loop keeps the list it started with.
     */
    private final List<EntryListener> listeners = new CopyOnWriteArrayList<>();

    public OrderModel(Order order) {
        this.order = order;
    }

    public Order getOrder() {
        return order;
    }

    public Entries getEntries() {
        return entries;
    }

    /**
     * @return true when the listener was not listening yet
     */
    public boolean addListener(EntryListener listener) {
        // A listener is held at most once, so it hears each change once.
        if (listeners.contains(listener)) {
            return false;
        }
        return listeners.add(listener);
    }

    public boolean removeListener(EntryListener listener) {
        return listeners.remove(listener);
    }

    public void fireEntryChanged(SelectorEntry entry) {
        for (EntryListener l : listeners) {
            l.onEntryChanged(entry);
        }
    }
}
