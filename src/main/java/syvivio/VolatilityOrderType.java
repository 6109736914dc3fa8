/*
 * Fix tag VOL with long name Volatility, and isVolatility answers true.
 */
package syvivio;

/**
 * The Volatility order type.
 */
public class VolatilityOrderType extends NamedOrderType {

    public VolatilityOrderType() {
        super("VOL", "Volatility");
    }

    @Override
    public boolean isVolatility() {
        return true;
    }
}
