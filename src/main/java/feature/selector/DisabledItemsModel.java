/*
 * Keeps the set of disabled items apart from the list itself. While hiding is on, applyFilter
 * moves disabled items out of the visible list into a side list. When hiding is off, it appends
 * them back and then notifies the model's listeners.
 */
package feature.selector;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jcolumn.DisabledItemsListener;

import jexec.MovableListModel;

/**
 * A movable list whose disabled items are hidden or shown.
 */
public class DisabledItemsModel extends MovableListModel {

    private final Set<Object> disabled = new HashSet<>();
    private final List<Object> hiddenItems = new ArrayList<>();
    private final List<DisabledItemsListener> listeners = new ArrayList<>();
    private boolean hidingDisabled = true;

    /**
     * This only updates the set; the visible list changes at the next applyFilter call.
     */
    public void setDisabled(Object item, boolean isDisabled) {
        if (isDisabled) {
            disabled.add(item);
        } else {
            disabled.remove(item);
        }
    }

    public boolean isDisabled(Object item) {
        return disabled.contains(item);
    }

    public void setHidingDisabled(boolean hidingDisabled) {
        this.hidingDisabled = hidingDisabled;
        applyFilter();
    }

    public boolean isHidingDisabled() {
        return hidingDisabled;
    }

    public boolean hasDisabledItems() {
        return !disabled.isEmpty();
    }

    /** Takes the disabled items out of the list while they are hidden, and puts them back otherwise. */
    public void applyFilter() {
        List<Object> items = getItems();
        if (hidingDisabled) {
            // The loop runs over a copy, because removing from the list being iterated would break
            // the iteration.
            for (Object item : new ArrayList<>(items)) {
                if (disabled.contains(item)) {
                    items.remove(item);
                    hiddenItems.add(item);
                }
            }
        } else {
            // Hidden items are appended at the end, so with B hidden, [A, B, C] becomes [A, C] and
            // is restored as [A, C, B].
            items.addAll(hiddenItems);
            hiddenItems.clear();
        }
        fireChanged();
        for (DisabledItemsListener listener : listeners) {
            listener.filterApplied();
        }
    }

    public void addModelListener(DisabledItemsListener listener) {
        listeners.add(listener);
    }
}
