/*
 * Month submenu that enables itself and collects entries only for codes whose first three
 * characters equal its upper-cased label, then adds the cached entries in sorted order when
 * addEntries is called. applyCodes must run for all codes before addEntries, which is the order
 * the owning ContractMenu uses.
 */
package jclient.selectmenu;

import javax.swing.plaf.MenuItemUI;

import jfix.ItemType;

import veldaren.ComponentMenu;
import veldaren.menu.MenuPathProvider;

import obtator.trader.common.Disposable;

/**
 * Month submenu of a {@link ContractMenu}; it is enabled and filled through
 * {@link #applyCodes}.
 */
class ContractMenuItem extends ComponentMenu implements Disposable, MenuPathProvider {

    private MenuEntry owner;

    private final String label;
    private final ItemType kind;
    private final MenuItemCache entries = new MenuItemCache();
    private final String path;

    public ContractMenuItem(final MenuEntry owner, final String label,
            final ItemType kind, final String path) {
        super(label);
        this.owner = owner;
        this.label = label;
        this.kind = kind;
        this.path = path;
        refreshOwner();
    }

    private void refreshOwner() {
        if (owner != null) {
            PermissionMenuItem.applyPermission(owner, this);
        }
    }

    @Override
    public void updateUI() {
        setUI(PermissionMenuItem.createMenuUI());
    }
    
    @Override
    public void setUI(MenuItemUI ui) {
        super.setUI(ui);
        refreshOwner();
    }

    public void applyCodes(String code1, String code2) {
        // E.g. label "Mar" accepts code1 "MAR"; any other month returns unchanged.
        if (!code1.equals(this.label.toUpperCase()))
            return;

        setEnabled(true);
        // The entry for this owner, kind, code pair and path comes from the cache and records
        // code2.
        MenuEntry2 entry = entries.getOrCreate(owner, kind, code1,
                code2, path);
        entry.addCode(code2);
    }

    void addEntries() {
        for (MenuEntry2 entry : entries.sortedValues()) {
            add(entry);
        }
    }

    @Override
    public void destroy() {
        owner = null;
        entries.clear();
    }

    @Override
    public String getMenuPath() {
        // The parent's key plus this label, e.g. key + ".Mar".
        return path + "." + getText();
    }

}
