package jutils;

import javax.swing.JMenuItem;

import veldaren.menu.MenuComponent;

/**
 * A menu item that is a menu component: its key is its text.
 */
public class BaseMenuItem extends JMenuItem implements MenuComponent {

    public BaseMenuItem(String text) {
        super(text);
    }

    @Override
    public String getKey() {
        // Changing the item's text changes its key.
        return getText();
    }
}
