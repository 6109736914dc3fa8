/*
 * Builds a quote from the market data's current bid, ask and last. The view and preference
 * arguments are not read.
 */
package jclient;

import jclient.record.KeepAlivePreference;
import jclient.record.MarketDataUnit;

/**
 * An instrument's bid, ask and last, read for a view.
 */
public class InstrumentQuotes {

    private final MarketData data;

    public InstrumentQuotes(MarketData data) {
        this.data = data;
    }

    public feature.market.Quote get(TopView view, KeepAlivePreference preference) {
        // A price with no value yet arrives as Double.MAX_VALUE, since MarketData.get returns that
        // for units never updated.
        return new feature.market.Quote(data.get(MarketDataUnit.BID_PRICE), data.get(MarketDataUnit.ASK_PRICE),
                data.get(MarketDataUnit.LAST_PRICE));
    }
}
