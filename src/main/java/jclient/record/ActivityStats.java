package jclient.record;

import jclient.VolumeFormatType;

/**
 * An instrument's trading activity: the day's trades and volume, those at the first update of its
 * market data, and the seconds since then.
 */
public class ActivityStats {

    private final double tradeCount;
    private final double volume;
    private final double firstTradeCount;
    private final double firstVolume;
    /**
     * All figures use Double.MAX_VALUE to mean missing.
     */
    private final double elapsedSeconds;

    public ActivityStats(double tradeCount, double volume, double firstTradeCount, double firstVolume,
            double elapsedSeconds) {
        this.tradeCount = tradeCount;
        this.volume = volume;
        this.firstTradeCount = firstTradeCount;
        this.firstVolume = firstVolume;
        this.elapsedSeconds = elapsedSeconds;
    }

    /**
     * The interval is not used; the count is shown as it stands.
     */
    public String formatTradeCount(VolumeFormatType type, Integer intervalSeconds) {
        return type.format(tradeCount);
    }

    /** The trades per interval, at the average rate since the first update. */
    public String formatTradeRate(VolumeFormatType type, Integer intervalSeconds) {
        return type.format(rate(tradeCount, firstTradeCount, intervalSeconds));
    }

    /** The volume per interval, at the average rate since the first update. */
    public String formatVolumeRate(VolumeFormatType type, Integer intervalSeconds) {
        return type.format(rate(volume, firstVolume, intervalSeconds));
    }

    /** The change of the amount since the first update, per interval. */
    private double rate(double amount, double first, Integer intervalSeconds) {
        // Any missing figure, no elapsed time or no interval gives Double.MAX_VALUE.
        if (amount == Double.MAX_VALUE || first == Double.MAX_VALUE || elapsedSeconds <= 0 || intervalSeconds == null) {
            return Double.MAX_VALUE;
        }
        // E.g. 600 trades now, 100 at the first update, 3600 s elapsed and a 60 s interval:
        // (600-100)*60/3600 = 8.33 per minute.
        return (amount - first) * intervalSeconds / elapsedSeconds;
    }
}
