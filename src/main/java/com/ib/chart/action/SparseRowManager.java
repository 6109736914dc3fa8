package com.ib.chart.action;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Turns the chart menu's actions into menu items.
 */
public class SparseRowManager {

    public static JMenuItem toItem(Action action) {
        return new JMenuItem(action);
    }

    /** A submenu of the actions, named by the group (long description) of the first. */
    public static JMenu toGroupItem(Action[] actions) {
        // Needs at least one action; an empty array throws. When the first action has no long
        // description, the submenu is titled "null".
        JMenu menu = new JMenu(String.valueOf(actions[0].getValue(Action.LONG_DESCRIPTION)));
        for (Action action : actions) {
            menu.add(action);
        }
        return menu;
    }
}
