package feature.company.fundamentals.data.consensus;

/**
 * The consensus for one fiscal period: its type (A actual year, Q quarter), year, month, period
 * number and label, the statistic rows, and the reported value where there is one.
 */
public class ConsensusValue {

    private final String type;
    private final String year;
    private final String month;
    private final String periodNumber;
    private final String periodLabel;
    private final RowList rows = new RowList();
    /**
     * Null unless set; only values loaded from ACTUAL records get one, and those have an empty
     * period number.
     */
    private Estimate estimate;

    /**
     * All parts are kept as text, as given, without parsing or checks; year and month are not
     * validated.
     */
    public ConsensusValue(String type, String year, String month, String periodNumber, String periodLabel) {
        this.type = type;
        this.year = year;
        this.month = month;
        this.periodNumber = periodNumber;
        this.periodLabel = periodLabel;
    }

    public String getType() {
        return type;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getPeriodNumber() {
        return periodNumber;
    }

    public String getPeriodLabel() {
        return periodLabel;
    }

    public RowList getRows() {
        return rows;
    }

    public Estimate getEstimate() {
        return estimate;
    }

    public void setEstimate(Estimate estimate) {
        this.estimate = estimate;
    }
}
