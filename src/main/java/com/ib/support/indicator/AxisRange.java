package com.ib.support.indicator;

/** The value range an indicator's own axis shows. */
public class AxisRange {

    /**
     * Nothing checks that min is at most max.
     */
    private final double min;
    private final double max;

    public AxisRange(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }
}
