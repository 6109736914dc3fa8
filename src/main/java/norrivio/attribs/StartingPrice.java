package norrivio.attribs;

import jclient.Order;

import norrivio.DoubleAttribute;

import syvivio.OrderType;

/**
 * The starting price of a volatility or pegged order.
 */
public class StartingPrice extends DoubleAttribute {

    public StartingPrice() {
        super(401, "StartingPrice", null, -1, "", null);
    }

    @Override
    protected void applyValue(double v, Order ord, OrderType type) {
        // Stored as given, with no rounding and no check against the order or type.
        setVal(v);
    }
}
