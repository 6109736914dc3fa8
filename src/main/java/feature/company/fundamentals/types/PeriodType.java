package feature.company.fundamentals.types;

/**
 * Which view of the analyst consensus is shown.
 */
public enum PeriodType {
    SUMMARY,
    QUARTERLY,
    ANNUAL;

    /**
     * The view-context key holding the chosen consensus view; the pane starts it at SUMMARY.
     */
    public static final String KEY = "periodType";
}
