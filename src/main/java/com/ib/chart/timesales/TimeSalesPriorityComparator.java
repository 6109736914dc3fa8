/*
 * Ranks a pair of rows using only the second row's time and the source's time limit, returning 1
 * or 3. For example, with limit 100 a time of 150 gives 1 and 50 gives 3; with limit -100 a time
 * of 150 gives 3.
 */
package com.ib.chart.timesales;

/**
 * Prioritizes rows
 */
class TimeSalesPriorityComparator implements TimeSalesOrder {
    final TimeSalesData source;

    TimeSalesPriorityComparator(final TimeSalesData source) {
        this.source = source;
    }

    @Override
    public int compare(final TimeSalesBase row1, final TimeSalesBase row2) {
        final long time2 = row2.getTime();
        if (TimeSalesData.getTimeLimit(this.source) > 0) {
            if (time2 >= TimeSalesData.getTimeLimit(this.source)) {
                return 1;
            }
        }
        if (TimeSalesData.getTimeLimit(this.source) > 0) {
            return 3;
        }
        if (time2 > -TimeSalesData.getTimeLimit(this.source)) {
            return 3;
        }
        return 1;
    }
}
