package veldaren.menu;

/**
 * A menu item with a key of its own.
 */
public interface KeyedItem extends MenuComponent, jclient.selectmenu.BasePasswordMenu {
}
