package com.ib.chart.timesales;

import solleza.xml.QueryTarget;
import solleza.xml.ResultSet;

/** Takes the result sets of Time & Sales queries. */
public interface ResultHandler {

    void handleResult(QueryTarget target, ResultSet results);

    void updateTime(long timestamp, long displayMode);

    void onAllQueryReturned();

    void flush();

    void onProgress(long timestamp);

    void onDataChange(TimeSalesTick record, boolean isClear);

    /** A computed Time & Sales row arrived. */
    default void onTimeSalesTick(TimeSalesTick tick, boolean newCaptureStarted) {
    }
}
