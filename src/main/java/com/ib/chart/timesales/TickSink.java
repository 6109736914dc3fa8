/*
 * Receives Time & Sales data split by price source: single ticks and batches for last, midpoint,
 * bid and ask, and a combined bid/ask batch. It also takes session open, close and gap markers,
 * control events tagged with a request id and continuation, time updates and progress signals.
 */
package com.ib.chart.timesales;

import java.util.List;

import solleza.xml.Close;
import solleza.xml.Event;
import solleza.xml.Gap;
import solleza.xml.Open;
import solleza.xml.Tick;

/** Where Time & Sales ticks go, by price source. */
public interface TickSink {

    void onControlEvents(List<Event> events, String requestId, String continuation);

    void onOpen(Open open);

    void onClose(Close close);

    void onGap(Gap gap);

    void updateTime(long timestamp, long displayMode);

    void onLastTick(Tick tick, long lastTimestamp);

    void onMidPointTick(Tick tick, long lastTimestamp);

    void onBidTick(Tick tick, long lastTimestamp);

    void onAskTick(Tick tick, long lastTimestamp);

    void onLastTicks(List<Tick> ticks, long lastTimestamp, boolean hasClose);

    void onMidPointTicks(List<Tick> ticks, long lastTimestamp, boolean hasClose);

    void onBidTicks(List<Tick> ticks, long lastTimestamp, boolean hasClose);

    void onAskTicks(List<Tick> ticks, long lastTimestamp, boolean hasClose);

    void onBidAskTicks(List<Tick> ticks, long lastTimestamp, boolean hasClose);

    void onAllQueryReturned();

    void flush();

    void onProgress(long timestamp);

    /**
     * Unlike ResultHandler.onDataChange, takes the last timestamp here instead of a clear flag.
     */
    void onDataChange(TimeSalesTick record, long lastTimestamp);
}
