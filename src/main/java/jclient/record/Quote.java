package jclient.record;

import jclient.NumberFormatter;

/**
 * A set of prices of an instrument at one time: a price, bid, ask and last, and the day's close,
 * high, low and volume. Missing values are Double.MAX_VALUE.
 */
public class Quote {

    /**
     * Every price starts at Double.MAX_VALUE, the missing marker, so a quote built with no values
     * reads as empty to isValid and text.
     */
    private double price = Double.MAX_VALUE;
    private double bid = Double.MAX_VALUE;
    private double ask = Double.MAX_VALUE;
    private double last = Double.MAX_VALUE;
    private double close = Double.MAX_VALUE;
    private double high = Double.MAX_VALUE;
    private double low = Double.MAX_VALUE;
    /** Integer.MAX_VALUE while there is no volume. */
    private double volume = Integer.MAX_VALUE;

    public Quote() {
    }

    /** A quote of the day's values. */
    public Quote(double close, double high, double low, double volume) {
        this.close = close;
        this.high = high;
        this.low = low;
        // A missing volume given as Double.MAX_VALUE is stored as Integer.MAX_VALUE, the volume
        // field's own marker, so getVolume then returns 2147483647.0.
        this.volume = volume == Double.MAX_VALUE ? Integer.MAX_VALUE : volume;
    }

    /** A quote of bid, ask and last. */
    public static Quote ofPrices(double bid, double ask, double last) {
        Quote quote = new Quote();
        quote.bid = bid;
        quote.ask = ask;
        quote.last = last;
        // The price follows the last price, so isValid and getMarkText depend on last; bid and ask
        // never set it.
        quote.price = last;
        return quote;
    }

    /**
     * Only the price decides. A quote from the day-values constructor keeps its price at
     * Double.MAX_VALUE until setPrice is called.
     */
    public boolean isValid() {
        return NumberFormatter.isValid(price);
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /** The price under the name the indicative value is read by. */
    public double getValue() {
        return price;
    }

    public double getBid() {
        return bid;
    }

    public double getAsk() {
        return ask;
    }

    public boolean hasAskPrice() {
        return NumberFormatter.isValid(ask);
    }

    public double getAskPrice() {
        return ask;
    }

    public boolean hasBidPrice() {
        return NumberFormatter.isValid(bid);
    }

    public double getBidPrice() {
        return bid;
    }

    public double bid() {
        return bid;
    }

    public double ask() {
        return ask;
    }

    public double last() {
        return last;
    }

    public double getClose() {
        return close;
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    public double getVolume() {
        return volume;
    }

    /**
     * Returns null while close is missing, like the other format methods.
     */
    public String formatClose(Object format) {
        return text(close);
    }

    public String formatHigh(Object format) {
        return text(high);
    }

    public String formatLow(Object format) {
        return text(low);
    }

    /** The mark price as text; null while there is none. */
    public String getMarkText() {
        return text(price);
    }

    public double getMarkValue() {
        return price;
    }

    /**
     * This is shared by the format methods and getMarkText: null for a value NumberFormatter
     * rejects, otherwise its price text.
     */
    private static String text(double value) {
        return NumberFormatter.isValid(value) ? NumberFormatter.formatPrice(value) : null;
    }




}
