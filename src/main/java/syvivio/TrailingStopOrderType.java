/*
 * Fix tag TRAIL with long name Trailing Stop, and both isStopTrigger and isTrailing answer true.
 */
package syvivio;

/**
 * The Trailing Stop order type.
 */
public class TrailingStopOrderType extends NamedOrderType {

    public TrailingStopOrderType() {
        super("TRAIL", "Trailing Stop");
    }

    @Override
    public boolean isStopTrigger() {
        return true;
    }

    @Override
    public boolean isTrailing() {
        return true;
    }
}
