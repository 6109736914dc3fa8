package jclient.selectmenu;

import java.awt.event.ActionEvent;
import java.util.Set;
import java.util.TreeSet;

import jclient.OrderRequest;

import jfix.ItemType;

/**
 * The entry for one expiry (month and year) of a month menu; selecting it requests the contracts
 * of that expiry.
 */
class MenuItemRecord extends MenuEntry2 implements Comparable<MenuItemRecord> {

    private final ItemType kind;
    private final String month;
    private final String key;
    private final String path;
    /**
     * The TreeSet keeps the years sorted and unique, so the label lists them in order and
     * getExpiry uses the first.
     */
    private final Set<String> years = new TreeSet<>();

    MenuItemRecord(MenuEntry entry, ItemType kind, String month, String key, String path) {
        super(entry, month);
        this.kind = kind;
        this.month = month;
        this.key = key;
        this.path = path;
    }

    @Override
    public void addCode(String year) {
        years.add(year);
        // For example, the years 11 and 12 give the text "MAR '11/'12".
        setText(month + " '" + String.join("/'", years));
    }

    /** The expiry asked for, e.g. "MAR27". */
    String getExpiry() {
        // Uses only the first, smallest year. It throws NoSuchElementException if no year has been
        // added.
        return month + years.iterator().next();
    }

    @Override
    public String getKey() {
        return path + "." + key;
    }

    @Override
    public void performAction(ActionEvent ae) {
        OrderRequest req = createRequest(kind);
        req.setExpiryMode(getExpiry());
        submit(req);
    }

    @Override
    public int compareTo(MenuItemRecord other) {
        // Ordered by key alone; the path and the years play no part.
        return key.compareTo(other.key);
    }
}
