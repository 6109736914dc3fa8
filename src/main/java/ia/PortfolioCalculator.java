package ia;

import jclient.Instrument;

/**
 * The market value of the portfolio's position in an instrument: quantity times last price times
 * multiplier.
 */
public class PortfolioCalculator {

    private final Portfolio portfolio;

    public PortfolioCalculator(Portfolio portfolio) {
        this.portfolio = portfolio;
    }

    /** Double.MAX_VALUE when there is no position or no last price. */
    public double calculate(Instrument instrument) {
        PortfolioEntry entry = portfolio.getEntry(instrument.getConid());
        double last = instrument.getMarketData().getLast();
        if (entry == null || last == Double.MAX_VALUE) {
            return Double.MAX_VALUE;
        }
        // For example, 2 contracts at 3.50 with multiplier 100 give 700.
        return entry.getQuantity() * last * instrument.getMultiplier();
    }
}
