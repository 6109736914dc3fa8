package syvivio;

/**
 * The Smart Limit order type.
 */
public class SmartLimitOrderType extends NamedOrderType {

    public SmartLimitOrderType() {
        super("SMART LMT", "Smart Limit");
    }

    /**
     * The only type here that reports smart.
     */
    @Override
    public boolean isSmart() {
        return true;
    }
}
