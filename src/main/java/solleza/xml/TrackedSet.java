package solleza.xml;

import java.util.Set;

import jutils.SimpleSet;

/**
 * Counts how many distinct items may still be accepted, and remembers the accepted items that are
 * waiting for their last result set.
 */
public class TrackedSet<T> {
    private final Set<T> items = new SimpleSet<T>();
    private int remaining;

    public TrackedSet(final int remaining) {
        this.remaining = remaining;
    }

    /**
     * Returns true for a remembered item and forgets it on its last set. A new item takes one unit
     * from the budget and is remembered only if more sets follow. Once the budget is spent, new
     * items are refused.
     */
    public boolean track(final T item, final boolean lastResultSet) {
        boolean result;
        if (items.contains(item)) {
            result = true;
            if (lastResultSet) {
                this.items.remove(item);
            }
        } else if (remaining > 0) {
            result = true;
            remaining--;
            if (!lastResultSet) {
                items.add(item);
            }
        } else {
            result = false;
        }
        return result;
    }

    public boolean isIdle() {
        // Example: with a budget of 1, track(a,false) leaves remaining 0 with a remembered. After
        // track(a,true), the set is empty and the tracker reports idle.
        return remaining == 0 && items.isEmpty();
    }

}
