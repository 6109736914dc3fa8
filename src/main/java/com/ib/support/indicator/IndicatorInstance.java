package com.ib.support.indicator;

/** A running indicator: set up with its settings and series, then computed. */
public interface IndicatorInstance {
    /**
     * Must be called before calculate, which works on the series given here.
     */
    void initialize(IndicatorSettings settings, IndicatorInput[] inputs, IndicatorOutput[] outputs);

    void calculate();
}
