package feature.company.fundamentals.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Writes the selector panel's toggles and period back to the chart model.
 */
class EntrySelectionListener implements ActionListener {

    final FinancialEntrySelectorPanel panel;

    EntrySelectionListener(FinancialEntrySelectorPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event itself is not read; the panel applies its whole current selection.
        panel.applySelection();
    }
}
