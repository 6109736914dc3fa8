/*
 * Fix tag MKT with long name Market, and isAdaptive answers true.
 */
package syvivio;

/**
 * The Market order type.
 */
public class MarketOrderType extends NamedOrderType {

    public MarketOrderType() {
        super("MKT", "Market");
    }

    @Override
    public boolean isAdaptive() {
        return true;
    }
}
