package jcolumn;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Updates a movable list panel's buttons and repaints it when its selection changes.
 */
class ListSelectionHandler implements ListSelectionListener {

    private final MovableListPanel panel;

    ListSelectionHandler(MovableListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Runs on every selection event, including ones still adjusting, since getValueIsAdjusting
        // is not checked.
        panel.updateButtonStates();
        panel.repaint();
    }
}
