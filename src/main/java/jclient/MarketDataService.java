package jclient;

import jhmds.IndicativeResolver;

/**
 * The client's market data services.
 */
public class MarketDataService {

    /**
     * One resolver for the service's lifetime; every caller gets this same instance.
     */
    private final IndicativeResolver indicativeResolver = new IndicativeResolver();

    public IndicativeResolver getIndicativeResolver() {
        return indicativeResolver;
    }

    /** Interval of the stand-in market data server's updates. */
    private static final long UPDATE_INTERVAL_MILLIS = 1000;

    /**
     * Subscribes to the units of the instrument's market data, by its contract: the market data server's values go
     * into the instrument's market data as they arrive. Null when the server has no quotes of it.
     */
    public MarketDataSubscription subscribe(Instrument instrument, java.util.Collection<jclient.record.MarketDataUnit> units) {
        // The server takes field names and the listener maps each back with valueOf, so names must
        // match MarketDataUnit constants.
        java.util.List<String> fields = new java.util.ArrayList<>();
        for (jclient.record.MarketDataUnit unit : units) {
            fields.add(unit.name());
        }
        // Captured once: updates go to this MarketData object even if the instrument later returns
        // another.
        MarketData data = instrument.getMarketData();
        standin.MarketDataServer.Subscription subscription = standin.MarketDataServer.getInstance().subscribe(
                instrument.getSymbol(), ContractService.typeCode(instrument.getItemType()), instrument.getExpiry(),
                instrument.getStrike(), instrument.getRight(), fields, new standin.MarketDataServer.QuoteListener() {
                    @Override
                    public void onValue(String field, double value) {
                        data.update(jclient.record.MarketDataUnit.valueOf(field), value);
                    }

                    @Override
                    public void onState(boolean halted) {
                        // The halt state goes to the instrument, not to its market data record.
                        instrument.setHalted(halted);
                    }
                });
        return subscription == null ? null : new MarketDataSubscription(subscription);
    }

    /** Makes the market data server send its updates as they happen, from now on. */
    public void startUpdates() {
        standin.MarketDataServer.getInstance().start(UPDATE_INTERVAL_MILLIS);
    }

    /** The instrument's last price, asked of the market data server now; Double.MAX_VALUE when it has none. */
    public double getLast(Instrument instrument) {
        // Subscribes only to pull the last price, then cancels at once; the result is read from
        // the instrument, not the subscription.
        MarketDataSubscription subscription = subscribe(instrument,
                java.util.EnumSet.of(jclient.record.MarketDataUnit.LAST_PRICE));
        if (subscription != null) {
            subscription.cancel();
        }
        return instrument.getLast();
    }
}
