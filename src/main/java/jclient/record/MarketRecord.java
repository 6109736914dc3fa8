package jclient.record;

import jclient.NumberFormatter;
import jclient.VolatilityQuote;

/**
 * A market data record's volatility values.
 */
public interface MarketRecord {

    NumberFormatter getRecord();

    /** The historical volatility, or the implied one when not historical; Double.MAX_VALUE for none. */
    default double getVolatility() {
        return getRecord().get(MarketDataUnit.HISTORICAL_VOLATILITY);
    }

    /** The volatility as a percentage; null while there is none. */
    default String getVolatilityText(boolean historical) {
        // Historical picks the historical field; otherwise the option-implied one is used.
        double volatility = historical ? getRecord().get(MarketDataUnit.HISTORICAL_VOLATILITY)
                : getRecord().get(MarketDataUnit.OPTION_IMPLIED_VOLATILITY);
        // E.g. 0.234 shows as 23.4%.
        return NumberFormatter.isValid(volatility) ? String.format(java.util.Locale.US, "%.1f%%", volatility * 100) : null;
    }

    /** The implied rate of a warrant as a volatility quote; null while there is none. */
    default VolatilityQuote getVolatilityQuote() {
        double rate = getRecord().get(MarketDataUnit.IB_WARRANT_IMPLIED_RATE);
        // No quote is built for a missing rate, so quotes from here always hold a valid rate.
        return NumberFormatter.isValid(rate) ? new VolatilityQuote(rate) : null;
    }
}
