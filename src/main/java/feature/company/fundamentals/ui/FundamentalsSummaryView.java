/*
 * Stacks the summary lines panel above the chart, which is built from the logic's chart model, and
 * adds an updater to the logic as a listener. dispose undoes the registration and releases both
 * child panels.
 */
package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import feature.company.fundamentals.logic.FundamentalsContext;
import feature.company.fundamentals.logic.FundamentalsLogic;

/**
 * The summary section: the summary lines above the financial summary chart, redrawn when the data
 * changes.
 */
class FundamentalsSummaryView extends JPanel {

    private final FundamentalsLogic logic;
    private final FundamentalsPanel linesPanel;
    private final FinancialSummaryPanel chartPanel;
    /**
     * The updater is created at field initialisation with this view and is added to the logic only
     * once the children exist.
     */
    private final SummaryViewUpdater updater = new SummaryViewUpdater(this);

    FundamentalsSummaryView(FundamentalsContext context, FundamentalsLogic logic) {
        super(new BorderLayout());
        this.logic = logic;
        linesPanel = new FundamentalsPanel(context, logic);
        chartPanel = new FinancialSummaryPanel(logic.getChartModel());
        add(linesPanel, BorderLayout.NORTH);
        add(chartPanel, BorderLayout.CENTER);
        logic.addListener(updater);
    }

    FundamentalsPanel getLinesPanel() {
        return linesPanel;
    }

    FinancialSummaryPanel getChartPanel() {
        return chartPanel;
    }

    void dispose() {
        logic.removeListener(updater);
        linesPanel.dispose();
        chartPanel.destroy();
    }

    /**
     * Returns null until a symbol has been loaded, otherwise the logic's current data.
     */
    static Object currentData(FundamentalsSummaryView view) {
        return view.logic.getSymbol() == null ? null : view.logic.getData();
    }

    static void refresh(FundamentalsSummaryView view) {
        view.revalidate();
        view.repaint();
    }

    /**
     * Queues the task to run later on the event thread.
     */
    static void schedule(Runnable task) {
        SwingUtilities.invokeLater(task);
    }
}
