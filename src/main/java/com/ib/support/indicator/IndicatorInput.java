package com.ib.support.indicator;

/** The values an indicator reads, oldest first. */
public interface IndicatorInput {
    /**
     * Valid indexes run from 0 to size() - 1.
     */
    int size();

    double getValue(int index);

    long getTime(int index);
}
