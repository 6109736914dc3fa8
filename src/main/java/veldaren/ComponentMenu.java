package veldaren;

import javax.swing.JMenu;

import veldaren.menu.MenuComponent;

/**
 * A submenu that is a menu component: its key is its text.
 */
public class ComponentMenu extends JMenu implements MenuComponent {

    public ComponentMenu(String text) {
        super(text);
    }

    @Override
    public String getKey() {
        // The key follows the text, so renaming the menu changes its key.
        return getText();
    }
}
