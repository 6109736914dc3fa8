package feature.market;

import jclient.MarketData;
import jclient.NumberFormatter;
import jclient.record.MarketDataUnit;

/**
 * What an instrument's quote has.
 */
public class QuoteCapabilities {

    private final MarketData data;

    public QuoteCapabilities(MarketData data) {
        this.data = data;
    }

    /** True when the market data server gave a previous close. */
    public boolean hasPrevClose() {
        // Reads the data on every call and uses the same validity test as the quote texts.
        return NumberFormatter.isValid(data.get(MarketDataUnit.CLOSE_PRICE));
    }
}
