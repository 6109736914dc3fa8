package syvivio;

/**
 * The Market if Touched Trigger order type.
 */
public class MarketIfTouchedOrderType extends NamedOrderType {

    public MarketIfTouchedOrderType() {
        // MIT TRIG differs from the plain MIT type's tag; both report a stop trigger.
        super("MIT TRIG", "Market if Touched Trigger");
    }

    @Override
    public boolean isStopTrigger() {
        return true;
    }
}
