package veldaren.plaf;

import javax.swing.plaf.basic.BasicMenuItemUI;

/**
 * The program's menu item UI; its items are painted in the program's custom style.
 */
public class JtsMenuItemUI extends BasicMenuItemUI {

    public MenuStyle getStyle() {
        // Always CUSTOM, whatever item this UI is installed on.
        return MenuStyle.CUSTOM;
    }
}
