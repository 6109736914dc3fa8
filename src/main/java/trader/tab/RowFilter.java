package trader.tab;

/**
 * Picks the rows a tab shows.
 */
public interface RowFilter {

    /**
     * True when the tab should show the row.
     */
    boolean accepts(TabRow row);
}
