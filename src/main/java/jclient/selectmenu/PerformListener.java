/*
 * An action listener that first tells the item's settings object it was selected, when there is
 * one, then runs the item's own action.
 */
package jclient.selectmenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs an item's action when it is chosen.
 */
class PerformListener implements ActionListener {

    private final PermissionMenuItem item;

    PerformListener(PermissionMenuItem item) {
        this.item = item;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Skipped when null, so items without settings still run their action.
        if (item.getSettings() != null) {
            item.getSettings().onSelected();
        }
        item.performAction(e);
    }
}
