package com.ib.support.indicator;

/** The values of an indicator's parameters. */
public interface IndicatorSettings {
    /**
     * Values are strings. ParamsEditor shows a null value as an empty field.
     */
    String getParam(String name);

    void setParam(String name, String value);
}
