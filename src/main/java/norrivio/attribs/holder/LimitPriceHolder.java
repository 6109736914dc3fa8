package norrivio.attribs.holder;

import jclient.Order;

import norrivio.DoubleAttribute;

import syvivio.OrderType;

/**
 * The attribute that holds an order's limit price.
 */
public class LimitPriceHolder extends DoubleAttribute {

    public LimitPriceHolder() {
        super(44, "LimitPrice", null, 44, "", null);
    }

    @Override
    protected void applyValue(double v, Order ord, OrderType type) {
        setVal(v);
    }

    /**
     * The price as displayed for an instrument quoted with the multiplier.
     */
    public static double applyMultiplier(double price, double multiplier) {
        // A multiplier of 0 leaves the price as is: 1.5 with 0 gives 1.5, and with 100 gives 150.
        return multiplier == 0 ? price : price * multiplier;
    }
}
