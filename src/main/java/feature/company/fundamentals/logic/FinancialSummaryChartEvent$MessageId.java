package feature.company.fundamentals.logic;

/**
 * What the status of a chart entry means.
 */
public enum FinancialSummaryChartEvent$MessageId {
    OK,
    NO_DATA,
    /**
     * Any status other than OK or NO_DATA maps here.
     */
    CONNECTION_ERROR
}
