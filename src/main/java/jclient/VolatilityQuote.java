/*
 * Wraps one rate, a fraction, returned by both getters and shown as a percentage tooltip.
 */
package jclient;

/**
 * A volatility or implied rate, with its tooltip.
 */
public class VolatilityQuote {

    private final double rate;

    public VolatilityQuote(double rate) {
        this.rate = rate;
    }

    public double getValue() {
        return rate;
    }

    public double getRate() {
        return rate;
    }

    /**
     * A rate of 0.253 gives "25.30%".
     */
    public String getTooltip() {
        return String.format(java.util.Locale.US, "%.2f%%", rate * 100);
    }
}
