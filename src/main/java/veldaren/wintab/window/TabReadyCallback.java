package veldaren.wintab.window;

/**
 * Told whether a tab is ready.
 */
public interface TabReadyCallback {

    /**
     * WindowTabController passes this on only after marking the tab itself.
     */
    void setReady(boolean ready);
}
