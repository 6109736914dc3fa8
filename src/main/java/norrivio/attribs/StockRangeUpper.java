package norrivio.attribs;

import jclient.Order;

import norrivio.DoubleAttribute;

import syvivio.OrderType;

/**
 * The stock range upper of a volatility or pegged order.
 */
public class StockRangeUpper extends DoubleAttribute {

    public StockRangeUpper() {
        super(403, "StockRangeUpper", null, -1, "", null);
    }

    @Override
    protected void applyValue(double v, Order ord, OrderType type) {
        // Stores the value as given; neither the order nor the type is read.
        setVal(v);
    }
}
