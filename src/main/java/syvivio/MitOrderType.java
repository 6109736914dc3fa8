package syvivio;

/**
 * The Market if Touched order type.
 */
public class MitOrderType extends NamedOrderType {

    public MitOrderType() {
        super("MIT", "Market if Touched");
    }

    /**
     * Reports a stop trigger, like the Market if Touched Trigger type.
     */
    @Override
    public boolean isStopTrigger() {
        return true;
    }
}
