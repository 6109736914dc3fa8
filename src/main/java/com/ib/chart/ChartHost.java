package com.ib.chart;

/** What holds charts: the chart window. */
public interface ChartHost {
    boolean isLiveDataEnabled();

    /** The chart order items of the chart context menu. */
    ChartTradingComponent getTradingComponent();
}
