package veldaren.menu;

/**
 * A component of a menu, known by its key.
 */
public interface MenuComponent {

    /**
     * TitleComponent uses its displayed text as this key.
     */
    String getKey();
}
