package jclient.selectmenu;

import java.awt.Component;

/**
 * Where the contract menu is shown.
 */
public interface MenuHost {

    /**
     * The component the menu is shown against.
     */
    Component getAnchorComponent();
}
