package syvivio;

/**
 * The Stop Limit order type.
 */
public class StopLimitOrderType extends NamedOrderType {

    public StopLimitOrderType() {
        super("STP LMT", "Stop Limit");
    }

    /**
     * A stop trigger here, though OrderKind.STOP_LIMIT does not count as one.
     */
    @Override
    public boolean isStopTrigger() {
        return true;
    }
}
