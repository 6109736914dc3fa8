package veldaren;

/**
 * A menu item that brings its text and state up to date when its menu opens.
 */
public interface UpdatableMenuItem {

    /**
     * Called as the menu opens, so text and state reflect that moment.
     */
    void update();
}
