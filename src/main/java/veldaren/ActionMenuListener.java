/*
 * Refreshes an ActionMenu's items each time the menu is selected; deselect and cancel do nothing.
 */
package veldaren;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Updates the items of an {@link ActionMenu} when it opens.
 */
class ActionMenuListener implements MenuListener {

    final ActionMenu menu;

    ActionMenuListener(ActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public void menuSelected(MenuEvent e) {
        // Runs on every opening, so the items reflect the state at that moment.
        ActionMenu.refreshItems(menu);
    }

    @Override
    public void menuDeselected(MenuEvent e) {
    }

    @Override
    public void menuCanceled(MenuEvent e) {
    }
}
