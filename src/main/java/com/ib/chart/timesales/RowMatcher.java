package com.ib.chart.timesales;

/** Finds the Time & Sales row matching a value. */
public interface RowMatcher extends RowUpdater {

    /**
     * The current row a value is matched against; getPrevious gives the row before it.
     */
    TimeSalesBase getCurrent();

    TimeSalesBase getPrevious();
}
