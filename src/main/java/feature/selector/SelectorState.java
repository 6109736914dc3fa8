package feature.selector;

import java.util.ArrayList;
import java.util.List;

/**
 * What a selector menu holds while it is open; destroyed when the menu is rebuilt or closed.
 */
public class SelectorState {

    private final List<Object> items = new ArrayList<>();
    private boolean destroyed;

    public void add(Object item) {
        items.add(item);
        // Adding an item after destroy makes the state live again.
        destroyed = false;
    }

    public List<Object> getItems() {
        return items;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        items.clear();
        // Destroying both clears the items and sets the flag.
        destroyed = true;
    }
}
