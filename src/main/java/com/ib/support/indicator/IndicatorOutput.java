package com.ib.support.indicator;

/** Where an indicator writes its values. */
public interface IndicatorOutput {
    /**
     * Values are keyed by time, matching IndicatorInput.getTime.
     */
    void setValue(long time, double value);
}
