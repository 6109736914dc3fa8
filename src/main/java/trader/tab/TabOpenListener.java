package trader.tab;

/**
 * Told when a tab has opened, or could not.
 */
public interface TabOpenListener {

    void onOpened(Tab tab);

    /**
     * Called instead of onOpened when the tab could not open, with the reason.
     */
    void onFailed(String reason);
}
