/*
 * Asks the user for a new average cost for the position the menu was opened on, stores it on the
 * position, and reports any text that is not a number.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles the position menu's item for the position the menu was opened on.
 */
class AdjustPositionListener implements ActionListener {
    final PositionPopupMenu menu;
    final PortfolioTable table;

    AdjustPositionListener(PositionPopupMenu menu, PortfolioTable table) {
        this.menu = menu;
        this.table = table;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        PortfolioPosition p = table.getMenuPosition();
        String text = javax.swing.JOptionPane.showInputDialog(table, "Average cost of " + p.getName(), p.getAvgCost());
        // Null means the dialog was cancelled, so nothing changes.
        if (text != null) {
            try {
                // Surrounding blanks are dropped, so " 12.5 " becomes 12.5; the table repaints
                // only after a successful parse.
                p.setAvgCost(Double.parseDouble(text.trim()));
            } catch (NumberFormatException ex) {
                javax.swing.JOptionPane.showMessageDialog(table, "Not a valid number: " + text,
                        "Average cost", javax.swing.JOptionPane.ERROR_MESSAGE);
                return;
            }
            table.repaint();
        }
    }
}
