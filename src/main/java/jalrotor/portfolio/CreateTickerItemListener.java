package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles the position menu's item for the position the menu was opened on.
 */
class CreateTickerItemListener implements ActionListener {
    final PositionPopupMenu menu;
    final PortfolioTable table;

    CreateTickerItemListener(PositionPopupMenu menu, PortfolioTable table) {
        this.menu = menu;
        this.table = table;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Acts on the position the menu was opened on, not the table's selection.
        PortfolioPosition p = table.getMenuPosition();
        table.createTicker(p);
    }
}
