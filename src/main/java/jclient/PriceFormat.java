package jclient;

/**
 * How an instrument's prices are written: the divisor of quoted prices and their text.
 */
public class PriceFormat {

    /**
     * Starts at 1. format ignores both it and the instrument, relying only on NumberFormatter.
     */
    private double divisor = 1;

    public double getDivisor() {
        return divisor;
    }

    public void setDivisor(double divisor) {
        this.divisor = divisor;
    }

    public String format(double price, Instrument instrument) {
        return NumberFormatter.formatPrice(price);
    }
}
