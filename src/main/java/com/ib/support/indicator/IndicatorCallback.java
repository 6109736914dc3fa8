package com.ib.support.indicator;

/** Called back when an indicator's container is done with a call. */
public interface IndicatorCallback {
    /**
     * The id says which container finished the call.
     */
    void handle(int containerId);
}
