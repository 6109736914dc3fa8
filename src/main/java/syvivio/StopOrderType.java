/*
 * Fix tag STP with long name Stop, and isStopTrigger answers true.
 */
package syvivio;

/**
 * The Stop order type.
 */
public class StopOrderType extends NamedOrderType {

    public StopOrderType() {
        super("STP", "Stop");
    }

    @Override
    public boolean isStopTrigger() {
        return true;
    }
}
