package com.ib.chart.timesales;

import java.util.Comparator;

/** Orders Time & Sales rows. */
public interface TimeSalesOrder extends Comparator<TimeSalesBase> {
}
