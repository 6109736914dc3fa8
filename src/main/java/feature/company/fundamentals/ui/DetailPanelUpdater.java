package feature.company.fundamentals.ui;

import javax.swing.JPanel;

/**
 * Lays out and repaints the fundamentals panel's rebuilt detail rows.
 */
class DetailPanelUpdater implements Runnable {

    final FundamentalsPanel panel;

    DetailPanelUpdater(FundamentalsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        JPanel detail = FundamentalsPanel.getDetailPanel(panel);
        // Revalidate before repaint, so the rebuilt rows are laid out before they are drawn.
        detail.revalidate();
        detail.repaint();
    }
}
