package jclient.selectmenu;

import java.awt.Component;
import java.util.List;

import javax.swing.JComponent;

import jfix.Account;
import jfix.ContractItem;
import jfix.ItemType;
import jfix.LabelFactory;

import trader.common.data.Destination;

import veldaren.ComponentMenu;

/**
 * The combo submenu of a section: one entry per combo type the section has, those without
 * permission last; it is marked as without permission when every entry is.
 */
public class PermissionMenuComponent extends ComponentMenu {

    /**
     * Each pair is {type the section must have, type of combo offered}. DETAIL offers FUTURE
     * combos, MARKET offers FOREX combos and EXTRA offers BOND combos.
     */
    private static final ItemType[][] COMBO_TYPES = {{ItemType.OPTION, ItemType.OPTION},
        {ItemType.DETAIL, ItemType.FUTURE}, {ItemType.MARKET, ItemType.FOREX}, {ItemType.EXTRA, ItemType.BOND}};

    private final MenuEntry entry;

    public PermissionMenuComponent(MenuEntry entry) {
        super(LabelFactory.getLabel(ItemType.COMBO) + "s");
        this.entry = entry;
        // The permission is applied from the entry at construction, before any combo entries
        // exist.
        PermissionMenuItem.applyPermission(entry, this);
    }

    /**
     * Adds a combo entry for each derivative type of the section and records the entries' keys;
     * with submenu false the entries are meant to be moved into the host.
     */
    public void fill(Account option, List<String> keys, boolean submenu) {
        // A section without COMBO gets no entries and leaves keys unchanged.
        if (!option.hasType(ItemType.COMBO)) {
            return;
        }
        // A ContractItem contributes its code; any other account contributes its tokens.
        String code = option instanceof ContractItem ? ((ContractItem) option).getCode() : option.getTokens();
        // Starts true so that each entry can be and-ed in. It counts only when at least one entry
        // was added, which is checked below.
        boolean allRestricted = true;
        for (ItemType[] t : COMBO_TYPES) {
            if (option.hasType(t[0])) {
                ComboMenuItem item = new ComboMenuItem(entry, new Destination(code, "USD"), t[1],
                        LabelFactory.getLabel(t[1]) + " " + LabelFactory.getLabel(ItemType.COMBO), false, false);
                add(item);
                keys.add(item.getKey());
                allRestricted &= item.getClientProperty(PermissionMenuItem.NO_PERMISSION_KEY) != null;
            }
        }
        // entries without permission are listed after the others
        java.util.List<Component> entries = new java.util.ArrayList<>(java.util.Arrays.asList(getMenuComponents()));
        // The components are taken out and added back in sorted order, since the menu cannot be
        // sorted in place.
        entries.sort(new ComponentAccessComparator());
        removeAll();
        entries.forEach(this::add);
        // An empty menu is never marked, even though allRestricted is still true.
        if (getMenuComponentCount() > 0 && allRestricted) {
            PermissionMenuItem.markNoPermission(this);
        }
    }

    @Override
    public String getKey() {
        return entry.getFullKey() + ".combo";
    }

    static boolean isRestricted(Component c) {
        return c instanceof JComponent && ((JComponent) c).getClientProperty(PermissionMenuItem.NO_PERMISSION_KEY) != null;
    }
}
