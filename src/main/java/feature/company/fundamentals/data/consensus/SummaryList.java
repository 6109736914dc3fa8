package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/**
 * The summary items of the consensus.
 */
public class SummaryList extends ArrayList<SummaryItem> {
}
