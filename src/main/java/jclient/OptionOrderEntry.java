package jclient;

import jclient.record.MarketDataUnit;

/**
 * A market data record read for an option: its implied volatility and its price.
 */
public abstract class OptionOrderEntry {

    /**
     * Trading days per year; daily volatility is the annual value divided by its square root.
     */
    private static final double TRADING_DAYS = 252;

    /** A value of the record; Double.MAX_VALUE while it has none. */
    public abstract double get(MarketDataUnit unit);

    /** True for no record, or one without an implied volatility. */
    public static boolean isEmpty(OptionOrderEntry entry) {
        // Only the implied volatility decides emptiness; prices are not checked.
        return entry == null || entry.get(MarketDataUnit.OPTION_IMPLIED_VOLATILITY) == Double.MAX_VALUE;
    }

    /** The implied volatility, annual or daily; Double.MAX_VALUE while there is none. */
    public double volatility(boolean annual) {
        double volatility = get(MarketDataUnit.OPTION_IMPLIED_VOLATILITY);
        if (volatility == Double.MAX_VALUE || annual) {
            return volatility;
        }
        // Example: 0.30 annual divided by sqrt(252) (about 15.87) gives about 0.0189 daily, shown
        // as "1.9%".
        return volatility / Math.sqrt(TRADING_DAYS);
    }

    /** The implied volatility as a percentage, e.g. "25.3%"; null while there is none. */
    public String formattedVolatility(boolean annual) {
        double volatility = volatility(annual);
        return volatility == Double.MAX_VALUE ? null : String.format(java.util.Locale.US, "%.1f%%", volatility * 100);
    }

    public boolean hasPrice(Object view) {
        return get(MarketDataUnit.LAST_PRICE) != Double.MAX_VALUE;
    }

    /** The last price as a quote. */
    public abstract feature.market.PriceQuote price(Object view);
}
