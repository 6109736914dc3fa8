package syvivio;

/**
 * The Market to Limit order type.
 */
public class MarketToLimitOrderType extends NamedOrderType {

    public MarketToLimitOrderType() {
        super("MTL", "Market to Limit");
    }

    /**
     * Adaptive here, while the combo market to limit type is not.
     */
    @Override
    public boolean isAdaptive() {
        return true;
    }
}
