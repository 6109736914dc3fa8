package norrivio.pegtobench;

import jclient.Order;

import norrivio.DoubleAttribute;

import syvivio.OrderType;

/**
 * The reference price change amount of a peg-to-benchmark order.
 */
public class ReferenceChangeAmount extends DoubleAttribute {

    public ReferenceChangeAmount() {
        super(412, "ReferenceChangeAmount", null, -1, "", null);
    }

    @Override
    protected void applyValue(double v, Order ord, OrderType type) {
        // Stores the amount unchanged, with no check against the order or the type.
        setVal(v);
    }
}
