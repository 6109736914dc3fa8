/*
 * Unmarks the position of each selected row, then repaints so the marks disappear.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles the selection menu's item for every selected position.
 */
class SelectionUnmarkListener implements ActionListener {
    final SelectionPopupMenu menu;
    final PortfolioTable table;

    SelectionUnmarkListener(SelectionPopupMenu menu, PortfolioTable table) {
        this.menu = menu;
        this.table = table;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        for (int row : table.getSelectedRows()) {
            PortfolioPosition p = table.expandableModel().getPosition(row);
            // This removes the " *" the symbol column shows for marked positions.
            p.setMarked(false);
        }
        table.repaint();
    }
}
