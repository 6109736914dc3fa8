package com.ib.support.indicator;

/** One line an indicator draws. */
public class OutputDescriptor {

    private final String name;

    /**
     * This name becomes the matching OutputDefinition's name.
     */
    public OutputDescriptor(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
