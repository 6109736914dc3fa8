package syvivio;

/**
 * The Limit order type.
 */
public class LimitOrderType extends NamedOrderType {

    public LimitOrderType() {
        // LMT sets no flags; its price text comes from getPrice through NamedOrderType.
        super("LMT", "Limit");
    }
}
