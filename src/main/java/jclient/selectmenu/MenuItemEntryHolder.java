package jclient.selectmenu;

import veldaren.menu.MenuComponent;

/**
 * A menu component that holds its entry.
 */
public interface MenuItemEntryHolder extends MenuComponent {

    /**
     * The entry this component was built from.
     */
    MenuEntry getEntry();
}
