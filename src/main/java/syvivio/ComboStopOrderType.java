/*
 * Fix tag COMBO STP with long name Combo Stop, and both isCombo and isStopTrigger answer true.
 */
package syvivio;

/**
 * The Combo Stop order type.
 */
public class ComboStopOrderType extends NamedOrderType {

    public ComboStopOrderType() {
        super("COMBO STP", "Combo Stop");
    }

    @Override
    public boolean isCombo() {
        return true;
    }

    @Override
    public boolean isStopTrigger() {
        return true;
    }
}
