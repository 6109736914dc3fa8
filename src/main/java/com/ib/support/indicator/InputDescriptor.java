package com.ib.support.indicator;

/** One parameter of an indicator: its name and default value. */
public class InputDescriptor {

    private final String name;
    /**
     * Kept as a string, like every value in IndicatorSettings.
     */
    private final String defaultValue;

    public InputDescriptor(String name, String defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public String getName() {
        return name;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}
