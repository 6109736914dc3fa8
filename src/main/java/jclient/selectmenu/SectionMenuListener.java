/*
 * Builds a SelectMenu's item panel as section callbacks arrive. Headers become title components,
 * other items become registered SectionItems, entries are delegated to SelectMenu.addEntry, and
 * the end of each section drops a trailing separator.
 */
package jclient.selectmenu;

import java.awt.Component;

import javax.swing.JSeparator;

import jfix.MenuNode;

import veldaren.menu.TitleComponent;

class SectionMenuListener implements SectionListener {
    final SelectMenu menu;

    SectionMenuListener(SelectMenu selectMenu) {
        this.menu = selectMenu;
    }

    @Override
    public void addItem(boolean header, String title, String key) {
        do {
            if (!PermissionMenuItem.skipChecks) {
                // A header adds only a title component and is not registered. A non-header becomes
                // a SectionItem that is registered with the menu before it is added to the panel.
                if (!header) {
                    break;
                }
                SelectMenu.getModel(menu).addComponent(TitleComponent.create(title));
            }
            if (!PermissionMenuItem.skipChecks) {
                return;
            }
        } while (false);
        SectionItem item = new SectionItem(title, key);
        SelectMenu.registerItem(menu, item);
        SelectMenu.getModel(menu).addComponent(item);
    }

    @Override
    public void addEntry(MenuNode entry, MenuNode base) {
        SelectMenu.addEntry(menu, entry, base);
    }

    @Override
    public void addSeparator() {
        SelectMenu.getModel(menu).addComponent(new JSeparator());
    }

    @Override
    public void onSectionEnded() {
        // Inspects the last component of the item panel and removes it if it is a separator, so a
        // section that ends right after addSeparator leaves no trailing line.
        Component component = SelectMenu.getModel(menu).getItemPanel().getComponent(-1 + SelectMenu.getModel(menu).getItemPanel().getComponentCount());
        if (SelectMenu.isSeparator(component))
            SelectMenu.getModel(menu).getItemPanel().remove(component);
    }

    @Override
    public boolean hasItems() {
        return SelectMenu.getModel(menu).hasItems();
    }
}
