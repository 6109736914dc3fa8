package norrivio.attribs;

import jclient.Order;

import norrivio.DoubleAttribute;

import syvivio.OrderType;

/**
 * The stock range lower of a volatility or pegged order.
 */
public class StockRangeLower extends DoubleAttribute {

    public StockRangeLower() {
        super(402, "StockRangeLower", null, -1, "", null);
    }

    @Override
    protected void applyValue(double v, Order ord, OrderType type) {
        // Stores the value as given; neither the order nor the type is read.
        setVal(v);
    }
}
