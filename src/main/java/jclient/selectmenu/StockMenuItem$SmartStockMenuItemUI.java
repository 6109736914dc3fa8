/*
 * Paints menu item text with a trailing " (SMART)" removed when the SMART_SUFFIX feature is off.
 * The suffix is kept only when the item sits in a panel and the next component in its container is
 * a SmartMenuItem whose isSmart returns true. Only the painted text changes; the item's own text
 * stays the same.
 */
package jclient.selectmenu;

import feature.selector.SelectorFeature;
import feature.selector.menu.MenuPanelUtil;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

import jclient.ClientContext;

class StockMenuItem$SmartStockMenuItemUI extends ContractSelectionMenuItem$ContractSelectionMenuItemUI {

    private StockMenuItem$SmartStockMenuItemUI() {}

    @Override
    protected void paintText(Graphics g, JMenuItem menuItem, Rectangle textRect,
            String text) {
        boolean showSmartEntry = isSmartLabel(text);
        if (showSmartEntry) {
            showSmartEntry = !ClientContext.getInstance().getFeatures().isEnabled(SelectorFeature.SMART_SUFFIX);
        }
        boolean allowed = showSmartEntry;
        boolean itemCompacted = showSmartEntry && (menuItem.getParent() instanceof JPanel);
        if (itemCompacted) {
            JComponent panel = MenuPanelUtil.getItemContainer((JComponent)menuItem.getParent());
            // Stopping at n - 1 keeps i + 1 in range; the last item in the panel has no follower,
            // so allowed stays as it is.
            for (int i = 0, n = panel.getComponentCount(); i < n - 1; i++) {
                Component current = panel.getComponent(i);
                if (current == menuItem) {
                    current = panel.getComponent(i + 1);
                    if (current instanceof SmartMenuItem) {
                        if (!((SmartMenuItem) current).isSmart()) {
                            continue;
                        }
                        allowed = false;
                        break;
                    }
                }
            }
        }
        if (allowed) {
            // E.g. "ABC (SMART)" is painted as "ABC", with the eight-character suffix cut off.
            text = text.substring(0, text.length() - " (SMART)".length());
        }
        super.paintText(g, menuItem, textRect, text);
    }

    private static boolean isSmartLabel(String text) {
        return text.endsWith(" (SMART)");
    }

    /**
     * The only way for other code to construct this UI, since the no-argument constructor is
     * private.
     */
    StockMenuItem$SmartStockMenuItemUI(StockMenuItemToken token) {
        this();
    }
    
}
