package jclient;

/**
 * A subscription to an instrument's market data; cancel it when the data is no longer shown.
 */
public class MarketDataSubscription {

    private final standin.MarketDataServer.Subscription subscription;

    /**
     * Package-private so only jclient code wraps server subscriptions; the service never passes
     * null.
     */
    MarketDataSubscription(standin.MarketDataServer.Subscription subscription) {
        this.subscription = subscription;
    }

    public void cancel() {
        subscription.cancel();
    }
}
