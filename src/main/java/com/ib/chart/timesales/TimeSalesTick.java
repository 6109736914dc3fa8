package com.ib.chart.timesales;

import solleza.xml.Tick;

/** A tick as a Time & Sales row shows it: made from a trade tick, or from a bid/ask tick. */
public class TimeSalesTick extends TimeSalesBase {

    public TimeSalesTick(long time, long sequence) {
        super(time, sequence);
    }

    /** The row of a trade tick (bidAsk false) or a quote tick (bidAsk true). */
    public static TimeSalesTick of(Tick tick, boolean bidAsk, long sequence, boolean realtime) {
        // A start time of Long.MAX_VALUE means no start time, so the row falls back to the tick's
        // end time.
        TimeSalesTick row = new TimeSalesTick(tick.getStartMillis() == Long.MAX_VALUE ? tick.getEndMillis()
            : tick.getStartMillis(), sequence);
        row.setTimeLabel(tick.getTime());
        row.setRealtime(realtime);
        if (bidAsk) {
            row.setBidPrice(tick.getPriceFor(solleza.settings.PriceSources.BID));
            row.setBidSize(tick.getSizeFor(solleza.settings.PriceSources.BID));
            row.setAskPrice(tick.getPriceFor(solleza.settings.PriceSources.ASK));
            row.setAskSize((int) tick.getSizeFor(solleza.settings.PriceSources.ASK));
        } else {
            row.setTrade(true);
            row.setPrice(tick.getPriceValue());
            row.setSize(tick.getSizeAsLong());
            row.setLastPrice(tick.getPriceValue());
            // A trade row's last update is its own time.
            row.setLastUpdate(row.getTime());
        }
        return row;
    }

    /**
     * Rows sort by their tick time; the sequence is not used here.
     */
    public long getSortTime() {
        return getTime();
    }
}
