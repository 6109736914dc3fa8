package com.ib.chart.timesales;

import jtable.basic.RowCell;

/** Updates a Time & Sales row with a value; answers whether the row changed. */
public interface RowUpdater {
    /**
     * The value is an Object, so each implementation decides which types it accepts.
     */
    boolean apply(RowCell row, TimeSalesBase item, Object value);
}
