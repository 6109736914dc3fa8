package feature.company.fundamentals.ui;

import javax.swing.JComboBox;

import feature.company.fundamentals.types.FinancialSummaryChartPeriod;

/**
 * Chooses the financial summary chart's period; null periods offers them all.
 */
class PeriodComboBox extends JComboBox<FinancialSummaryChartPeriod> {

    PeriodComboBox(FinancialSummaryChartPeriod[] periods) {
        // Null offers every period in declaration order; an empty array gives an empty box.
        super(periods != null ? periods : FinancialSummaryChartPeriod.values());
    }
}
