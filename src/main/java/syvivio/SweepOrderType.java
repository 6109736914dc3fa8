/*
 * Fix tag SWEEP with long name Sweep to Fill, and both isSweep and isAdaptive answer true.
 */
package syvivio;

/**
 * The Sweep to Fill order type.
 */
public class SweepOrderType extends NamedOrderType {

    public SweepOrderType() {
        super("SWEEP", "Sweep to Fill");
    }

    @Override
    public boolean isSweep() {
        return true;
    }

    @Override
    public boolean isAdaptive() {
        return true;
    }
}
