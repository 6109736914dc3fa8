package feature.selector.menu;

import java.awt.Component;
import java.awt.MouseInfo;
import java.awt.Point;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import feature.selector.SelectorEntry;

/**
 * A popup menu offering selector entries; the chosen one goes to the callback.
 */
public class SelectorMenu extends JPopupMenu {

    /**
     * The entries offered and what to do with the chosen one.
     */
    public interface Callback {
        SelectorEntry[] getEntries();

        void onSelected(SelectorEntry entry);
    }

    /**
     * The menu most recently made by show; menus built with the constructor alone are not
     * recorded.
     */
    private static SelectorMenu lastShown;

    public SelectorMenu(Callback callback) {
        for (SelectorEntry entry : callback.getEntries()) {
            JMenuItem item = new JMenuItem(entry.getName());
            // Each item captures its own entry for the callback.
            item.addActionListener(e -> callback.onSelected(entry));
            add(item);
        }
    }

    /**
     * Shows the menu at the anchor, or at the mouse when there is none.
     */
    public static SelectorMenu show(Callback callback, Component anchor) {
        SelectorMenu menu = new SelectorMenu(callback);
        lastShown = menu;
        // The anchor must be on screen; if it is hidden or missing, the menu opens at the mouse.
        if (anchor != null && anchor.isShowing()) {
            // Opens just below the anchor's bottom edge.
            menu.show(anchor, 0, anchor.getHeight());
        } else if (MouseInfo.getPointerInfo() != null) {
            Point p = MouseInfo.getPointerInfo().getLocation();
            menu.setLocation(p);
            menu.setInvoker(null);
            // The menu is shown on a later pass of the event queue, after the current event is
            // done.
            SwingUtilities.invokeLater(() -> menu.setVisible(true));
        }
        return menu;
    }

    public static SelectorMenu getLastShown() {
        return lastShown;
    }
}
