package feature.company.fundamentals.ui;

import feature.company.fundamentals.data.consensus.Row;
import feature.company.fundamentals.data.consensus.RowList;

/**
 * The six statistic rows of a consensus value, by name: number of estimates, high, low, mean,
 * median and standard deviation.
 */
class RowValues {

    private RowList rows;

    RowValues(RowList rows) {
        this.rows = rows;
    }

    void setRows(RowList rows) {
        // The rows are swapped in place, so the same instance serves a new consensus value.
        this.rows = rows;
    }

    /**
     * Returns null when there are no rows or no row has the name. Names match case-sensitively,
     * and the first match wins.
     */
    private Row find(String name) {
        if (rows != null) {
            for (Row row : rows) {
                if (name.equals(row.getName())) {
                    return row;
                }
            }
        }
        return null;
    }

    Row firstRow() {
        return find("NumOfEst");
    }

    Row secondRow() {
        return find("High");
    }

    Row thirdRow() {
        return find("Low");
    }

    Row fourthRow() {
        return find("Mean");
    }

    Row fifthRow() {
        return find("Median");
    }

    Row sixthRow() {
        return find("StdDev");
    }
}
