/*
 * Stops the shared balance check and, if the progress panel sits inside a ModelBalancePanel,
 * switches that panel to its ABORTED card.
 */
package feature.models.checkbalance;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Aborts the running balance check and shows the aborted card.
 */
class AbortListener implements ActionListener {
    final ModelBalanceProgressPanel progressPanel;

    AbortListener(ModelBalanceProgressPanel progressPanel) {
        this.progressPanel = progressPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ModelBalancePanel.balanceService().abort();
        // The ancestor is looked up at click time; without one the check is still aborted, but no
        // card changes.
        ModelBalancePanel panel = (ModelBalancePanel) SwingUtilities.getAncestorOfClass(ModelBalancePanel.class,
                progressPanel);
        if (panel != null) {
            ModelBalancePanel.switchCard(panel, "ABORTED");
        }
    }
}
