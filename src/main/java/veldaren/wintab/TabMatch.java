package veldaren.wintab;

/**
 * A tab found for a query, with the tab holding it.
 */
public class TabMatch {

    private final WintabTab tab;
    private final Tab owner;

    /**
     * The owner is the tab the search ran in; GridTab always passes itself, even for matches found
     * inside nested grids.
     */
    public TabMatch(WintabTab tab, Tab owner) {
        this.tab = tab;
        this.owner = owner;
    }

    public WintabTab getTab() {
        return tab;
    }

    public Tab getOwner() {
        return owner;
    }
}
