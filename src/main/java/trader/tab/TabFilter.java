package trader.tab;

/**
 * Picks tabs.
 */
public interface TabFilter {

    /**
     * True picks the tab; TabFrame.findTab returns the first tab accepted.
     */
    boolean accept(Tab tab);
}
