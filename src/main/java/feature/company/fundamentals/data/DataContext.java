package feature.company.fundamentals.data;

/**
 * Which financial statement: income, balance sheet or cash flow.
 */
public enum DataContext {
    /**
     * Its name forms part of FundamentalsData's table keys.
     */
    INC,
    BAL,
    CAS
}
