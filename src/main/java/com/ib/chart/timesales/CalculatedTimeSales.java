package com.ib.chart.timesales;

import solleza.calculators.TickCalculator;
import solleza.xml.Tick;

import java.util.List;

/**
 * A calculated series type that is updated whenever time and sales data is added
 */
class CalculatedTimeSales extends TimeSalesTickHandler {
    /**
     * Fed the sort time of every tick after the base handler has processed it, so the calculator
     * sees the data as already updated.
     */
    private final TickCalculator calculator;

    /**
     * Constructor
     * 
     * @param timeSalesData the time and sales data
     * @param calculator the time and sales tick calculator
     * @param currentCount the current count
     */
    CalculatedTimeSales(TimeSalesData timeSalesData, final TickCalculator calculator,
                long currentCount) {
        super(timeSalesData, currentCount);
        this.calculator = calculator;
    }

    @Override
    protected void onTick(String listenerKey, final Tick tick, boolean cacheModified) {
        super.onTick(listenerKey, tick, cacheModified);
        // A single tick passes cacheModified as its reset flag.
        this.calculator.update(tick.getSortTime(), cacheModified);
    }

    @Override
    protected void onTickList(String listenerKey, final List<Tick> ticks, boolean newCaptureStarted, boolean appended) {
       super.onTickList(listenerKey, ticks, newCaptureStarted, appended);

        // A list is forwarded one tick at a time, each carrying the same newCaptureStarted flag.
        for(Tick tick: ticks)
            this.calculator.update(tick.getSortTime(), newCaptureStarted);

    }

    @Override
    public void onTimeSalesTick(final TimeSalesTick tick, boolean newCaptureStarted) {
       super.onTimeSalesTick(tick, newCaptureStarted);
      this.calculator.update(tick.getSortTime(), newCaptureStarted);
    }
}
