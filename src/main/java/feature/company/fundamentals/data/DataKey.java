package feature.company.fundamentals.data;

/**
 * Which statement columns: annual or interim periods.
 */
public enum DataKey {
    /**
     * Its name forms part of FundamentalsData's table and cell keys.
     */
    ANNUAL,
    INTERIM
}
