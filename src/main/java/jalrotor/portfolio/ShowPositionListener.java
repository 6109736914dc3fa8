/*
 * Shows a dialog with the menu position's account, description, quantity, average cost and profit.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles the position menu's item for the position the menu was opened on.
 */
class ShowPositionListener implements ActionListener {
    final PositionPopupMenu menu;
    final PortfolioTable table;

    ShowPositionListener(PositionPopupMenu menu, PortfolioTable table) {
        this.menu = menu;
        this.table = table;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        PortfolioPosition p = table.getMenuPosition();
        // Flagged as having shown detail before the dialog opens.
        p.setDetail(true);
        javax.swing.JOptionPane.showMessageDialog(table, p.getAccount() + " " + p.getContract().getDescription() + "\n"
                + p.getQuantity() + " @ " + p.getAvgCost() + ", P&L " + jutils.StringUtils.formatAmount(p.getProfit()));
    }
}
