package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/**
 * The rows of the estimate summary.
 */
public class EstimateRows extends ArrayList<EstimateRow> {
}
