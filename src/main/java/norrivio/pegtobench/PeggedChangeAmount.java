package norrivio.pegtobench;

import jclient.Order;

import norrivio.DoubleAttribute;

import syvivio.OrderType;

/**
 * The pegged price change amount of a peg-to-benchmark order.
 */
public class PeggedChangeAmount extends DoubleAttribute {

    public PeggedChangeAmount() {
        super(411, "PeggedChangeAmount", null, -1, "", null);
    }

    @Override
    protected void applyValue(double v, Order ord, OrderType type) {
        // Stores the amount as given; neither the order nor the type is read.
        setVal(v);
    }
}
