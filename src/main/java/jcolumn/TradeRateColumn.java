package jcolumn;

/**
 * A column of a row's trading activity: the trades per interval, from the same statistics as the trade count.
 */
public abstract class TradeRateColumn extends TradeCountColumn {

    /**
     * Adds nothing to the trade count column, so it shares its stats and interval.
     */
    protected TradeRateColumn(int id, int serverId, LocalizedKey key) {
        super(id, serverId, key);
    }
}
