package veldaren.menu;

/**
 * A menu that knows its path in the menu tree.
 */
public interface MenuPathProvider {

    String getMenuPath();
}
