/*
 * Chart header model for the financial summary panel; getTitle always returns the fixed text
 * "Financial summary".
 */
package feature.company.fundamentals.ui;

import veldaren.chart.ChartHeaderModel;

/**
 * The financial summary chart header's title.
 */
class SparseTableModel implements ChartHeaderModel {

    final FinancialSummaryPanel panel;

    SparseTableModel(FinancialSummaryPanel panel) {
        this.panel = panel;
    }

    @Override
    public String getTitle() {
        return "Financial summary";
    }
}
