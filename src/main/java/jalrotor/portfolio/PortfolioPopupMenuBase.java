package jalrotor.portfolio;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jhotkey.selection.SelectionHandler;

/**
 * Base of the portfolio table's menus: the item that closes the chosen positions, and the menu
 * context.
 */
class PortfolioPopupMenuBase extends JPopupMenu {
    /**
     * Static, so every portfolio menu shares one context; a settings change affects them all.
     */
    private static final PortfolioMenuContext CONTEXT = new PortfolioMenuContext();

    protected final JMenuItem baseItem = new JMenuItem("Close Position");
    final PortfolioTable table;
    final SelectionHandler selection;
    final String tag;

    PortfolioPopupMenuBase(PortfolioTable table, SelectionHandler selection, boolean showDetailParent, String tag) {
        this.table = table;
        this.selection = selection;
        this.tag = tag;
        add(baseItem);
        // Closes every selected row, not only the position the menu was opened on.
        baseItem.addActionListener(e -> table.closePositions(selection.getSelectedRows()));
    }

    PortfolioMenuContext getContext() {
        return CONTEXT;
    }

    /** Sets the items for the position the menu opens on. */
    public void updateItems(PortfolioPosition pos) {
        // The item's text names the menu's position, though the action uses the selection.
        baseItem.setText("Close " + pos.getName());
    }
}
