package jclient.selectmenu;

/**
 * Marks the construction of the smart stock item UI.
 */
final class StockMenuItemToken {

    /**
     * Private constructor, so no instance can be made outside the class.
     */
    private StockMenuItemToken() {
    }
}
