package jclient.page;

/**
 * Page mode: the windows are laid out as pages of one frame (system property "pageMode"); off by default.
 */
public class PageMode {

    public static boolean isEnabled() {
        // True only when the property equals "true", ignoring case; unset or anything else means
        // off.
        return Boolean.getBoolean("pageMode");
    }
}
