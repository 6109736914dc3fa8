package jclient.selectmenu;

import veldaren.ComponentMenu;

/**
 * Base of the month menus of the contract menu.
 */
public class BaseContractMenu extends ComponentMenu {

    /**
     * Passes the menu text on and adds no behaviour to ComponentMenu.
     */
    public BaseContractMenu(String text) {
        super(text);
    }
}
