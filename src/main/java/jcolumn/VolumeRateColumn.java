package jcolumn;

/**
 * A column of a row's trading activity: the volume per interval, from the same statistics as the trade count.
 */
public abstract class VolumeRateColumn extends TradeCountColumn {

    /**
     * Adds nothing to the trade count column, so it shares its stats and interval.
     */
    protected VolumeRateColumn(int id, int serverId, LocalizedKey key) {
        super(id, serverId, key);
    }
}
