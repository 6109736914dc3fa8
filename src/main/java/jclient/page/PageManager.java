package jclient.page;

/**
 * The pages of the main window; the main page is the active one.
 */
public class PageManager {

    private boolean initialized;

    public void initialize() {
        initialized = true;
    }

    /** True while the main page is the active one, which it always is here. */
    public static boolean isMainPageActive() {
        return true;
    }

    /** True while a secondary page is the active one; there is none here. */
    public static boolean isSecondaryPageActive() {
        return false;
    }
}
