package jclient.selectmenu;

import javax.swing.JPopupMenu;

import jclient.ParentPanel;

/**
 * Builds the popup menu a contract menu shows.
 */
public interface MenuFactory {

    /**
     * Called with the panel the menu is for and the popup's title.
     */
    JPopupMenu createMenu(ParentPanel panel, String title);
}
