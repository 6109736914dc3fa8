package feature.market;

import jclient.NumberFormatter;

/**
 * The bid, ask and last of an instrument as texts for a tooltip.
 */
public class Quote {

    private final double bid;
    private final double ask;
    private final double last;

    /**
     * Holds the numbers only; each getter formats its text when called.
     */
    public Quote(double bid, double ask, double last) {
        this.bid = bid;
        this.ask = ask;
        this.last = last;
    }

    public String bid() {
        return NumberFormatter.formatPrice(bid);
    }

    public String ask() {
        return NumberFormatter.formatPrice(ask);
    }

    public String last() {
        return NumberFormatter.formatPrice(last);
    }
}
