package veldaren.plaf;

/**
 * The style a menu item is painted in; custom styles are the program's own.
 */
public class MenuStyle {

    /**
     * Only these two instances exist; the private constructor keeps it so, and callers can compare
     * them with ==.
     */
    public static final MenuStyle DEFAULT = new MenuStyle(false);
    public static final MenuStyle CUSTOM = new MenuStyle(true);

    private final boolean custom;

    private MenuStyle(boolean custom) {
        this.custom = custom;
    }

    public boolean isCustom() {
        return custom;
    }
}
