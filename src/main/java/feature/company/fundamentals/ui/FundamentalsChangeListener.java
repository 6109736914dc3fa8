/*
 * Runs the panel refresh directly when already on the event thread and otherwise queues it with
 * invokeLater, so the panel's Swing components are only touched from the event thread.
 */
package feature.company.fundamentals.ui;

import javax.swing.SwingUtilities;

import feature.company.fundamentals.logic.FundamentalsListener;
import feature.company.fundamentals.logic.FundamentalsLogic;

/**
 * Rebuilds the fundamentals panel's rows, on the event thread, when the data changes.
 */
class FundamentalsChangeListener implements FundamentalsListener {

    final FundamentalsPanel panel;

    FundamentalsChangeListener(FundamentalsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onFundamentalsChanged(FundamentalsLogic logic) {
        // The direct path avoids deferring a refresh that can run right away.
        if (SwingUtilities.isEventDispatchThread()) {
            FundamentalsPanel.refresh(panel);
        } else {
            SwingUtilities.invokeLater(() -> FundamentalsPanel.refresh(panel));
        }
    }
}
