package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/**
 * The statistic rows (Mean, High...) of a value.
 */
public class RowList extends ArrayList<Row> {
}
