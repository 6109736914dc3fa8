/*
 * Keeps one boolean under three names: selected, locked and active all read and write the same
 * field, so setting any of them changes the others and notifies the same listeners.
 */
package feature.desktop;

import java.util.ArrayList;
import java.util.List;

/**
 * A boolean state (selected, locked or active, by use) with the object that last set it and
 * listeners told of each change.
 */
public class StateHolder2 {

    private boolean state;
    private Object source;
    private final List<RecordListener> listeners = new ArrayList<RecordListener>();

    public boolean isSelected() {
        return state;
    }

    public void setSelected(boolean selected) {
        // Setting the value it already has does nothing and tells no listener.
        if (state == selected) {
            return;
        }
        state = selected;
        // Iterates over a copy, so a listener may add or remove listeners while it is being told.
        for (RecordListener listener : new ArrayList<RecordListener>(listeners)) {
            listener.recordChanged(this);
        }
    }

    public boolean isLocked() {
        return isSelected();
    }

    public void setLocked(boolean locked) {
        setSelected(locked);
    }

    public boolean isActive() {
        return isSelected();
    }

    public void setActive(boolean active) {
        setSelected(active);
    }

    public Object getSource() {
        return source;
    }

    /**
     * Changing the source tells no listener.
     */
    public void setSource(Object source) {
        this.source = source;
    }

    public void addListener(RecordListener listener) {
        listeners.add(listener);
    }

    public void removeListener(RecordListener listener) {
        listeners.remove(listener);
    }
}
