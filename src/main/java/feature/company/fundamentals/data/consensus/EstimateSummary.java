package feature.company.fundamentals.data.consensus;

/**
 * The annual estimate summary (recommendations, target price).
 */
public class EstimateSummary {

    /**
     * Created empty; filled in place from RATING records, in record order.
     */
    private final EstimateRows rows = new EstimateRows();

    public EstimateRows getRows() {
        return rows;
    }
}
