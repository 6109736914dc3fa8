/*
 * Holds a time range's bounds, the direction it is walked in, a reversal flag and a precision, all
 * in final fields set once by the constructor and read back unchanged by the getters.
 */
package com.ib.chart.timesales;

import veldaren.plaf.buttons.NavigationDirection;

/** The date range queries are aligned to, and how it is walked. */
public class RangeSource {

    private final long from;
    private final long to;
    private final NavigationDirection direction;
    private final boolean reversed;
    private final int precision;

    /**
     * Stores the arguments as given, with no check that from is at most to or on the range of
     * precision.
     */
    public RangeSource(long from, long to, NavigationDirection direction, boolean reversed, int precision) {
        this.from = from;
        this.to = to;
        this.direction = direction;
        this.reversed = reversed;
        this.precision = precision;
    }

    public long getFrom() {
        return from;
    }

    public long getTo() {
        return to;
    }

    public NavigationDirection getDirection() {
        return direction;
    }

    public boolean isReversed() {
        return reversed;
    }

    public int getPrecision() {
        return precision;
    }
}
