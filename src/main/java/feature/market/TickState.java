/*
 * Derives the direction of the latest bid and ask price changes from the current and previous
 * values held in market data, and wraps the same data in a MarketSnapshot. Neither method uses its
 * view or keep-alive preference arguments.
 */
package feature.market;

import jclient.MarketData;
import jclient.TopView;
import jclient.record.KeepAlivePreference;
import jclient.record.MarketDataUnit;

/**
 * The last moves of an instrument's bid and ask, and its quote now.
 */
public class TickState {

    /** The directions of the last bid and ask changes. */
    public static class Updates {
        private final ISizeDisplay.UpdateType bidUpdate;
        private final ISizeDisplay.UpdateType askUpdate;

        Updates(ISizeDisplay.UpdateType bidUpdate, ISizeDisplay.UpdateType askUpdate) {
            this.bidUpdate = bidUpdate;
            this.askUpdate = askUpdate;
        }

        public ISizeDisplay.UpdateType getBidUpdate() {
            return bidUpdate;
        }

        public ISizeDisplay.UpdateType getAskUpdate() {
            return askUpdate;
        }
    }

    private final MarketData data;

    public TickState(MarketData data) {
        this.data = data;
    }

    public Updates getUpdates(TopView view, KeepAlivePreference preference) {
        return new Updates(direction(MarketDataUnit.BID_PRICE), direction(MarketDataUnit.ASK_PRICE));
    }

    /**
     * The snapshot reads the data on each getter call, so it shows the values at the time of
     * reading, not at creation.
     */
    public MarketSnapshot getSnapshot(TopView view, KeepAlivePreference preference) {
        return new MarketSnapshot(data);
    }

    private ISizeDisplay.UpdateType direction(MarketDataUnit unit) {
        double value = data.get(unit);
        double previous = data.getPrevious(unit);
        // A missing current or previous price (Double.MAX_VALUE) or an unchanged one gives NONE.
        // For example, a bid of 10.25 after 10.20 gives UP_TICK, and after 10.30 gives DOWN_TICK.
        if (value == Double.MAX_VALUE || previous == Double.MAX_VALUE || value == previous) {
            return ISizeDisplay.UpdateType.NONE;
        }
        return value > previous ? ISizeDisplay.UpdateType.UP_TICK : ISizeDisplay.UpdateType.DOWN_TICK;
    }
}
