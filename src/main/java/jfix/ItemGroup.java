/*
 * Pairs a title with the items of one symbol; the varargs array is kept as given, and count is its
 * length, which is 0 when no items are passed.
 */
package jfix;

/**
 * The contract-menu items found for one symbol.
 */
public class ItemGroup {

    private final String title;
    private final ContractItem[] items;

    public ItemGroup(String title, ContractItem... items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public ContractItem[] getItems() {
        return items;
    }

    public int count() {
        return items.length;
    }
}
