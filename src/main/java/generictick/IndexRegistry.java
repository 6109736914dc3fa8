/*
 * Keeps listeners in a copy-on-write list and calls each, in registration order, with the id and
 * capability passed to fireCapability; listeners may register or leave during a fire without
 * disturbing it.
 */
package generictick;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells listeners the index capability of instruments as it arrives. */
public class IndexRegistry {

    private final List<IndexListener> listeners = new CopyOnWriteArrayList<IndexListener>();

    public void addListener(IndexListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IndexListener listener) {
        listeners.remove(listener);
    }

    public void fireCapability(int id, IndexCapability capability) {
        for (IndexListener listener : listeners) {
            listener.onIndexCapability(id, capability);
        }
    }
}
