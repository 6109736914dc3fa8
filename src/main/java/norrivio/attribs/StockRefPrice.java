package norrivio.attribs;

import jclient.Order;

import norrivio.DoubleAttribute;

import syvivio.OrderType;

/**
 * The stock reference price of a volatility or pegged order.
 */
public class StockRefPrice extends DoubleAttribute {

    public StockRefPrice() {
        super(404, "StockRefPrice", null, -1, "", null);
    }

    @Override
    protected void applyValue(double v, Order ord, OrderType type) {
        // Stored unchanged; the order and type play no part.
        setVal(v);
    }
}
