package feature.company.fundamentals.types;

/**
 * The periods the financial summary chart shows: annual or quarterly values.
 */
public enum FinancialSummaryChartPeriod {
    ANNUAL("Annual"),
    QUARTERLY("Quarterly");

    private final String text;

    FinancialSummaryChartPeriod(String text) {
        this.text = text;
    }

    /**
     * Returns the display text; valueOf needs the constant name, not this text.
     */
    @Override
    public String toString() {
        return text;
    }
}
