package jclient.record;

import jclient.VolumeFormatType;

/**
 * An instrument's trading activity: the trades and volume since its market data started, and over
 * how many seconds.
 */
public class ActivityStats {

    private final double tradeCount;
    private final double volume;
    private final double elapsedSeconds;

    public ActivityStats(double tradeCount, double volume, double elapsedSeconds) {
        this.tradeCount = tradeCount;
        this.volume = volume;
        this.elapsedSeconds = elapsedSeconds;
    }

    public String formatTradeCount(VolumeFormatType type, Integer intervalSeconds) {
        return type.format(tradeCount);
    }

    /** The trades per interval, at the average rate so far. */
    public String formatTradeRate(VolumeFormatType type, Integer intervalSeconds) {
        return type.format(rate(tradeCount, intervalSeconds));
    }

    /** The volume per interval, at the average rate so far. */
    public String formatVolumeRate(VolumeFormatType type, Integer intervalSeconds) {
        return type.format(rate(volume, intervalSeconds));
    }

    private double rate(double amount, Integer intervalSeconds) {
        if (amount == Double.MAX_VALUE || elapsedSeconds <= 0 || intervalSeconds == null) {
            return Double.MAX_VALUE;
        }
        return amount * intervalSeconds / elapsedSeconds;
    }
}
