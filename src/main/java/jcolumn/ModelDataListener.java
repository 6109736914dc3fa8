/*
 * Repaints the panel on each of the three list-data events (items added, removed or changed)
 * without looking at the event's index range, so any change to the model redraws the whole panel.
 */
package jcolumn;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Repaints a movable list panel when its model's items change.
 */
class ModelDataListener implements ListDataListener {

    private final MovableListPanel panel;

    ModelDataListener(MovableListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void intervalAdded(ListDataEvent e) {
        panel.repaint();
    }

    @Override
    public void intervalRemoved(ListDataEvent e) {
        panel.repaint();
    }

    @Override
    public void contentsChanged(ListDataEvent e) {
        panel.repaint();
    }
}
