package com.ib.support.indicator;

/** One input series of an indicator: prices, or the output of another indicator. */
public class InputDefinition {

    private final String name;
    /**
     * When false, only the named series can be used.
     */
    private final boolean acceptsIndicator;

    public InputDefinition(String name, boolean acceptsIndicator) {
        this.name = name;
        this.acceptsIndicator = acceptsIndicator;
    }

    public String getName() {
        return name;
    }

    public boolean acceptsIndicator() {
        return acceptsIndicator;
    }
}
