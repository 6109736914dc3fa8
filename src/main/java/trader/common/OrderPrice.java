/*
 * Wraps a price with its source, using Double.MAX_VALUE as the no-price marker: of maps that
 * marker to the shared NONE, isValid tests for it, and toString then gives an empty string.
 */
package trader.common;

import jclient.Instrument;

/**
 * The price that values an order, and where it comes from; Double.MAX_VALUE means no price.
 */
public class OrderPrice {

    public static final OrderPrice NONE = new OrderPrice(Double.MAX_VALUE, AmountPrice$Source.UNKNOWN);

    private final double price;
    private final AmountPrice$Source source;

    private OrderPrice(double price, AmountPrice$Source source) {
        this.price = price;
        this.source = source;
    }

    public static OrderPrice of(Instrument instrument, double price, AmountPrice$Source source) {
        // The instrument is not read; a price equal to the marker returns NONE whatever source is
        // passed.
        return price == Double.MAX_VALUE ? NONE : new OrderPrice(price, source);
    }

    public double getPrice() {
        return price;
    }

    public AmountPrice$Source getSource() {
        return source;
    }

    public boolean isValid() {
        return price != Double.MAX_VALUE;
    }

    @Override
    public String toString() {
        return isValid() ? String.valueOf(price) : "";
    }
}
