package com.ib.support.indicator;

/** An indicator known to the charts. */
public interface Indicator {

    boolean isReady();

    /** The name of the graph the indicator draws for a key and its settings. */
    default String resolveName(String key, IndicatorSettings settings) {
        // By default the key itself is the name and the settings are ignored.
        return key;
    }
}
