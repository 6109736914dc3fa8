/*
 * Orders menu components by access: a component whose "noPermission" client property is set sorts
 * after one without it, and anything that is not a JComponent counts as having no such property.
 */
package jclient.selectmenu;

import java.awt.Component;
import java.util.Comparator;

import javax.swing.JComponent;

import jutils.StringUtils;

final class ComponentAccessComparator implements Comparator<Component> {

    /*
     * A menu item is access disabled iff its client property
     * "noPermission" is not null.
     */
    @Override
    public int compare(Component item, Component anotherItem) {
        JComponent aItem;
        aItem = item instanceof JComponent ? (JComponent) item : null;
        JComponent bItem;
        bItem = anotherItem instanceof JComponent ? (JComponent) anotherItem : null;
        Object aItemReason = aItem != null ? aItem.getClientProperty("noPermission")
                : null;
        Object bItemReason = bItem != null ? bItem.getClientProperty("noPermission")
                : null;
        // Any two restricted items tie whatever their reasons are, so sorting never splits them by
        // reason.
        if (StringUtils.areEqual(aItemReason, bItemReason)
                || (aItemReason != null && bItemReason != null)) {
            return 0;
        }
        // Only one side has a reason here; e.g. a restricted first argument against a permitted
        // second gives 1.
        return aItemReason != null ? 1 : -1;
    }

}
