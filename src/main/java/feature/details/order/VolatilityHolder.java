package feature.details.order;

import jclient.Order;

import norrivio.DoubleAttribute;

import syvivio.OrderType;

/**
 * The attribute that holds a volatility order's volatility (a fraction, 0.25 for 25%).
 */
public class VolatilityHolder extends DoubleAttribute {

    public VolatilityHolder() {
        super(406, "Volatility", null, -1, "", null);
    }

    @Override
    protected void applyValue(double v, Order ord, OrderType type) {
        // Stores the value as given; order and type play no part and nothing is scaled.
        setVal(v);
    }
}
