package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles the position menu's item for the position the menu was opened on.
 */
class UnmarkItemListener implements ActionListener {
    final PositionPopupMenu menu;
    final PortfolioTable table;

    UnmarkItemListener(PositionPopupMenu menu, PortfolioTable table) {
        this.menu = menu;
        this.table = table;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // This is the position the menu was opened on, stored by preparePositionMenu.
        PortfolioPosition p = table.getMenuPosition();
        p.setMarked(false);
        // setMarked fires no model event, so the table is repainted to drop the " *".
        table.repaint();
    }
}
