package feature.company.fundamentals.data.consensus;

/**
 * Analyst consensus estimates of a company: estimates by period, actuals, summary items, the
 * annual estimate summary and the header.
 */
public class ConsensusData {

    /**
     * All parts are created empty and never replaced; loaders fill them in place through the
     * getters, which return the live lists.
     */
    private final PeriodGroups periodGroups = new PeriodGroups();
    private final GroupList groups = new GroupList();
    private final SummaryList summaries = new SummaryList();
    private final EstimateSummary estimateSummary = new EstimateSummary();
    private final ConsensusHeader header = new ConsensusHeader();

    public PeriodGroups getPeriodGroups() {
        return periodGroups;
    }

    public GroupList getGroups() {
        return groups;
    }

    public SummaryList getSummaries() {
        return summaries;
    }

    public EstimateSummary getEstimateSummary() {
        return estimateSummary;
    }

    public ConsensusHeader getHeader() {
        return header;
    }
}
