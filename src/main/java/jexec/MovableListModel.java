package jexec;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * A list whose items the user moves up and down: the columns of a layout in their order.
 */
public class MovableListModel extends AbstractListModel<Object> {

    /** A list without items. */
    public static final MovableListModel EMPTY = new MovableListModel();

    /**
     * Kept in display order. getItems returns this live list, so a caller that edits it directly
     * must call fireChanged afterwards.
     */
    private final List<Object> items = new ArrayList<>();

    public MovableListModel() {
    }

    public MovableListModel(List<?> items) {
        this.items.addAll(items);
    }

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public Object getElementAt(int index) {
        return items.get(index);
    }

    public void add(Object item) {
        items.add(item);
        // A new item always goes last, so the added interval is just the last index.
        fireIntervalAdded(this, items.size() - 1, items.size() - 1);
    }

    /** Moves the item one place up; false when it is the first or there is none. */
    public boolean moveUp(int index) {
        if (index <= 0 || index >= items.size()) {
            return false;
        }
        // The remove shifts later items down, so index - 1 is still the slot above. For example,
        // moving 2 in [a,b,c] gives [a,c,b].
        items.add(index - 1, items.remove(index));
        fireContentsChanged(this, index - 1, index);
        return true;
    }

    /** Moves the item one place down; false when it is the last or there is none. */
    public boolean moveDown(int index) {
        if (index < 0 || index >= items.size() - 1) {
            return false;
        }
        // After the remove, index + 1 is the slot past the old neighbour. For example, moving 0 in
        // [a,b,c] gives [b,a,c].
        items.add(index + 1, items.remove(index));
        fireContentsChanged(this, index, index + 1);
        return true;
    }

    /** The items in their order. */
    public List<Object> getSelection() {
        // A copy, so callers cannot reorder the model without firing events.
        return new ArrayList<>(items);
    }

    protected List<Object> getItems() {
        return items;
    }

    protected void fireChanged() {
        // The max keeps the range at 0..0 for an empty list rather than 0..-1.
        fireContentsChanged(this, 0, Math.max(0, items.size() - 1));
    }
}
