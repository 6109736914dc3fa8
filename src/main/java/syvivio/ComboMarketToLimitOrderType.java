package syvivio;

/**
 * The Combo Market to Limit order type.
 */
public class ComboMarketToLimitOrderType extends NamedOrderType {

    public ComboMarketToLimitOrderType() {
        super("COMBO MTL", "Combo Market to Limit");
    }

    /**
     * Combo only; unlike plain market to limit, it does not report adaptive.
     */
    @Override
    public boolean isCombo() {
        return true;
    }
}
