/*
 * Wraps a PropertyChangeSupport whose source is this notifier, so every listener added here
 * receives each fired change with its name and its old and new values.
 */
package jclient;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Tells listeners when a program-wide property changes (e.g. the order route).
 */
public class PropertyNotifier {

    private final PropertyChangeSupport support = new PropertyChangeSupport(this);

    public void addListener(PropertyChangeListener listener) {
        support.addPropertyChangeListener(listener);
    }

    public void removeListener(PropertyChangeListener listener) {
        support.removePropertyChangeListener(listener);
    }

    /**
     * PropertyChangeSupport skips the event when the old and new values are equal and non-null.
     */
    public void firePropertyChange(String name, Object oldValue, Object newValue) {
        support.firePropertyChange(name, oldValue, newValue);
    }
}
