/*
 * Builds a menu for one owner and item type with a submenu per entry of StringUtils.MONTHS, fills
 * those submenus from the codes, drops the ones left empty and applies the owner's permission
 * through PermissionMenuItem. The public constructor also builds a compact variant from the
 * compact codes, with no perpetual or all item and no variant of its own. That variant is shown
 * only after addSeparatorAndVariant is called.
 */
package jclient.selectmenu;

import java.util.Iterator;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.plaf.MenuItemUI;

import jfix.ItemType;
import jfix.LabelFactory;

import veldaren.menu.MenuPathProvider;

import jutils.CollectionUtils;
import jutils.StringUtils;

import trader.common.tag.Labels;

import obtator.trader.common.Disposable;

/**
 * Menu of the expiry months of a contract type, with a compact variant that
 * can be appended through {@link #addSeparatorAndVariant()}.
 */
public class ContractMenu extends BaseContractMenu implements Disposable, MenuPathProvider {

    private MenuEntry contractOwner;
    /**
     * One slot per month name; the slots stay null when the code list is empty, which is why
     * applyCodes returns early then.
     */
    private final ContractMenuItem items[] = new ContractMenuItem[StringUtils.MONTHS.length];
    private final ItemType kind;
    private final List<String> codes;
    private final String key;
    private ContractMenu compactVariant;
    private JPopupMenu.Separator separator;

    public ContractMenu getCompactVariant() { return compactVariant; }

    public ContractMenu(MenuEntry owner, ItemType kind, List<String> codes,
            List<String> compactCodes) {
        this(owner, kind, codes, compactCodes, false);
        // Only the full menu gets a component name of the form kind:ownerName; the compact variant
        // comes from the private constructor and stays unnamed.
        if (StringUtils.isComponentNamingEnabled()) {
            String subkey = kind + ":" + owner.getName();
            this.setName(subkey);
        }
    }

    private ContractMenu(final MenuEntry owner, final ItemType kind,
            final List<String> codes, final List<String> compactCodes,
            boolean compactOnly) {
        super(compactOnly ? Labels.COMPACT.text() : buildText(owner, kind));
        this.contractOwner = owner;
        this.kind = kind;
        this.codes = compactOnly ? compactCodes : codes;
        key = owner.getId() + "." + kind + "." + getText();

        if (!compactOnly) {
            // compactOnly is true here, so the variant builds no variant or separator of its own,
            // which ends the recursion.
            compactVariant = new ContractMenu(owner, kind, codes,
                    compactCodes, true);
            separator = new JPopupMenu.Separator();
        }
        if (CollectionUtils.isNotEmpty(this.codes)) {
            for (int i = 0; i < items.length; i++) {
                String label = StringUtils.MONTHS[i];
                // Capitalises only the first letter, e.g. "mAR" becomes "Mar"; ContractMenuItem
                // later compares the upper-cased label with the first three characters of each
                // code.
                label = label.substring(0, 1).toUpperCase()
                        + label.substring(1).toLowerCase();
                items[i] = new ContractMenuItem(owner, label, this.kind, key);
                add(items[i]);
                // Month items start disabled; a month is enabled only when a code for it reaches
                // applyCodes.
                items[i].setEnabled(false);
            }
            if (!compactOnly) {
                if (this.codes.contains("NOEXP")) {
                    add(new PerpetualMenuItem(this.contractOwner, this.kind));
                }
            }
            if (!compactOnly 
                    && (this.kind == ItemType.ALL_ENTRY || this.kind.showsAllEntry()) ) {
                add(new AllMenuItem(this.contractOwner, this.kind));
            }
            applyCodes();
        }

        // drop submenus that ended up without entries
        for (int i = getMenuComponentCount() - 1; i >= 0; i--) {
            // Walking from the end keeps the indices still to visit valid after a removal; a month
            // that received no code has no entries and is removed here.
            JMenuItem mi = getItem(i);
            if (mi instanceof JMenu) {
                if (((JMenu) mi).getMenuComponentCount() == 0) {
                    remove(i);
                }
            }
        }

        refreshOwner();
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

    private static String buildText(MenuEntry owner, ItemType dbType) {
        String contractLabel = LabelFactory.getLabel(dbType);
        return PermissionMenuItem.buildLabel(contractLabel, owner);
    }

    private void refreshOwner() {
        if (contractOwner != null) {
            PermissionMenuItem.applyPermission(contractOwner, this);
        }
    }

    /**
     * Only a menu built by the public constructor has a separator and a variant to add here.
     */
    public void addSeparatorAndVariant() {
        add(separator);
        add(compactVariant);
    }

    private void applyCodes() {
        if (!CollectionUtils.isNotEmpty(codes)) {
            return;
        }
        for (Iterator<String> j = codes.iterator(); j.hasNext();) {
            String code2 = j.next();
            // Each code must be at least five characters: e.g. "MAR24" gives code1 "MAR" and code2
            // "24"; every month item sees the pair, but only the matching month keeps it.
            String code1 = code2.substring(0, 3);
            code2 = code2.substring(3, 5);
            for (int i = 0; i < items.length; i++) {
                items[i].applyCodes(code1, code2);
            }
        }
        for (int i = 0; i < items.length; i++) {
            items[i].addEntries();
        }
    }

    @Override
    public void destroy() {
        // Only the owner reference is dropped; afterwards getMenuPath returns null and
        // refreshOwner does nothing.
        contractOwner = null;
    }

    @Override
    public String getMenuPath() {
        return contractOwner != null ? contractOwner.getId() + "."
                + getText() : null;
    }
    
}
