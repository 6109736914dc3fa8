package com.ib.support.indicator;

/** One output series of an indicator. */
public class OutputDefinition {

    /**
     * IndicatorInfo.getOutputs builds one per OutputDescriptor, with the same name.
     */
    private final String name;

    public OutputDefinition(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
