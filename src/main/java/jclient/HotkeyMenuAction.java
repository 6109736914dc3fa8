package jclient;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;

import jhotkey.HotkeyAction;

import trader.action.MenuAction;

import veldaren.UpdatableMenuItem;

/**
 * A registered action in the main frame's Actions menu: its item takes the action's name and hides
 * with the action each time the menu opens; choosing it performs the action.
 */
class HotkeyMenuAction extends AbstractAction implements MenuAction {

    /** The item of the action, brought up to date as its menu opens. */
    class Item extends JMenuItem implements UpdatableMenuItem {

        Item() {
            // Bound to the enclosing action, so choosing the item calls actionPerformed.
            super(HotkeyMenuAction.this);
            // Updated once here, so the item is right before the menu first opens.
            update();
        }

        @Override
        public void update() {
            // The text is set on the item each time; the action's own name stays the one given at
            // construction.
            setText(action.getDisplayName());
            setVisible(!action.isHidden());
        }
    }

    private final MainFrame frame;
    private final HotkeyAction action;

    HotkeyMenuAction(MainFrame frame, HotkeyAction action) {
        super(action.getDisplayName());
        this.frame = frame;
        this.action = action;
    }

    @Override
    public JMenuItem createMenuItem() {
        // Makes a new item on each call, and each item updates itself.
        return new Item();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        frame.perform(action);
    }
}
