package trader.tab;

/**
 * A tab of a tab window.
 */
public interface Tab {

    /**
     * TabFrame reads this once, when the tab opens, as the text of its header.
     */
    String getTitle();

    /** True once the tab's content shows its data. */
    boolean isReady();
}
