package syvivio;

/**
 * The Limit if Touched order type.
 */
public class LitOrderType extends NamedOrderType {

    public LitOrderType() {
        super("LIT", "Limit if Touched");
    }

    /**
     * Counts as a stop trigger type even though it is limit priced.
     */
    @Override
    public boolean isStopTrigger() {
        return true;
    }
}
