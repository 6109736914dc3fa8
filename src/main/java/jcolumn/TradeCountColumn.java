package jcolumn;

import jclient.Instrument;
import jclient.MarketData;
import jclient.OrderEntry;
import jclient.record.ActivityStats;
import jclient.record.MarketDataUnit;

/**
 * A column of a row's trading activity: the number of trades.
 */
public abstract class TradeCountColumn extends jcolumn.sort.SnapshotSortableTickerColumn {

    /**
     * Stored as given and never checked here. Null stands for the default interval.
     */
    private Integer interval;

    protected TradeCountColumn(int id, int serverId, LocalizedKey key) {
        super(id, serverId, key);
    }

    /** The row's trades and volume since its market data started; null for a row without an instrument. */
    public ActivityStats getStats(OrderEntry row) {
        // A null row and a row without an instrument both give null stats.
        Instrument instrument = row == null ? null : row.getInstrument();
        if (instrument == null) {
            return null;
        }
        MarketData data = instrument.getMarketData();
        // The current trade count and volume come first, then their first values, then the elapsed
        // seconds. The record takes them in that order.
        return new ActivityStats(data.get(MarketDataUnit.TRADE_COUNT), data.get(MarketDataUnit.VOLUME),
                data.getFirst(MarketDataUnit.TRADE_COUNT), data.getFirst(MarketDataUnit.VOLUME), data.getElapsedSeconds());
    }

    /** The interval the rate is given per, in seconds; null for the default. */
    public Integer getInterval() {
        return interval;
    }

    public void setInterval(Integer interval) {
        this.interval = interval;
    }
}
